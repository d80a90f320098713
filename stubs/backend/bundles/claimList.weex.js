// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "claimList", template: "<div><text>claimList</text></div>" };
