// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "claimEdit", template: "<div><text>claimEdit</text></div>" };
