// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "rootManual", template: "<div><text>rootManual</text></div>" };
