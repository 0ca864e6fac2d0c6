package adapter

/**
 * Marks a model that a list adapter shows as one row.
 */
interface AdapterItem
