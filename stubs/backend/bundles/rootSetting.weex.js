// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "rootSetting", template: "<div><text>rootSetting</text></div>" };
