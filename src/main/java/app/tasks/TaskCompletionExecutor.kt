package app.tasks

import java.util.concurrent.Executor

/**
 * Runs a task's completion listener on the thread that completes the task (kotlinx-coroutines-play-services'
 * DirectExecutor), so the continuation is resumed without a hop through the main thread.
 */
internal object TaskCompletionExecutor : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
