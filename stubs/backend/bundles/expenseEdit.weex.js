// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "expenseEdit", template: "<div><text>expenseEdit</text></div>" };
