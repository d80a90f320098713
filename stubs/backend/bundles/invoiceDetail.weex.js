// Placeholder bundle served by the backend stand-in; no JS engine runs it.
// { "framework": "Vue" }
module.exports = { page: "invoiceDetail", template: "<div><text>invoiceDetail</text></div>" };
