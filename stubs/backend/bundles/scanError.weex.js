// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "scanError", template: "<div><text>scanError</text></div>" };
