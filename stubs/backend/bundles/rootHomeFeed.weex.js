// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "rootHomeFeed", template: "<div><text>rootHomeFeed</text></div>" };
