// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "activateHelpView", template: "<div><text>activateHelpView</text></div>" };
