/*
 * A single shared error handler for a Boolean flow that passes the flow's collector and the thrown
 * error on to handleFlowError.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import extensions.handleFlowError
import kotlinx.coroutines.flow.FlowCollector

object WhiteBorderForStickersFlowCatch : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Boolean>, p2: Throwable) {
        p1.handleFlowError(p2)
    }
}
