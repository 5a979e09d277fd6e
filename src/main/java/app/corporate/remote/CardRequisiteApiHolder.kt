/*
 * Wraps a CardRequisiteFileApi in a BaseDataSource subclass and exposes it as api.
 */
package app.corporate.remote

class CardRequisiteApiHolder(val api: CardRequisiteFileApi) : BaseDataSource()
