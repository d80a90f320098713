// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "approvalList", template: "<div><text>approvalList</text></div>" };
