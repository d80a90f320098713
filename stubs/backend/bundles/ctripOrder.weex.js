// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "ctripOrder", template: "<div><text>ctripOrder</text></div>" };
