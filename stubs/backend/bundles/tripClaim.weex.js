// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "tripClaim", template: "<div><text>tripClaim</text></div>" };
