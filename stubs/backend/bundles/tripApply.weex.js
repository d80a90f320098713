// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "tripApply", template: "<div><text>tripApply</text></div>" };
