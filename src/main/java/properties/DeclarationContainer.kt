package properties

/**
 * A container of declarations, such as a class reference.
 */
interface DeclarationContainer
