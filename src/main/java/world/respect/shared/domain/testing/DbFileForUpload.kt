/*
 * Holds a database file's name and full contents for uploading.
 */
package world.respect.shared.domain.testing

class DbFileForUpload(val filename: String, val bytes: ByteArray)
