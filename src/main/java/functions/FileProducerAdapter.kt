package functions

import okio.Path
import okio.Path.Companion.toOkioPath
import java.io.File

/** The produced file as the absolute okio path OkioStorage asks for; it must be a .preferences_pb file. */
class FileProducerAdapter(private val id: Int, private val produceFile: () -> File) : () -> Path {
    override fun invoke(): Path {
        val file = produceFile()
        check(file.extension == "preferences_pb") { "Preferences file must end with .preferences_pb: $file" }
        return file.absoluteFile.toOkioPath()
    }
}
