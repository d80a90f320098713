// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "expenseType", template: "<div><text>expenseType</text></div>" };
