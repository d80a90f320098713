// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "tripDetail", template: "<div><text>tripDetail</text></div>" };
