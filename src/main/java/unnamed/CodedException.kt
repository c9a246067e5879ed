/*
 * An exception that carries a mutable numeric code and a description text.
 */
package unnamed

class CodedException(
    var code: Int,
    var description: String
) : Exception()
