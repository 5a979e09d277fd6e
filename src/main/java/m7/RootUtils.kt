package m7

import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Runs a command such as "which su"; true when it prints a line, i.e. the binary was found.
 */
object RootUtils {
    @JvmStatic
    fun canExecute(command: Array<String>): Boolean {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(command)
            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        } catch (t: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }
}
