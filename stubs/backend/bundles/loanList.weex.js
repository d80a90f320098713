// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "loanList", template: "<div><text>loanList</text></div>" };
