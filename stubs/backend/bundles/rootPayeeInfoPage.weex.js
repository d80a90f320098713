// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "rootPayeeInfoPage", template: "<div><text>rootPayeeInfoPage</text></div>" };
