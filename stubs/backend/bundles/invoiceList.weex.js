// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "invoiceList", template: "<div><text>invoiceList</text></div>" };
