/*
 * Four access levels, named after Kotlin's public, protected, internal and private modifiers.
 */
package properties

enum class Visibility {

    PUBLIC,

    PROTECTED,

    INTERNAL,

    PRIVATE;
}
