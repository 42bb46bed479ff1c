/*
 * Describes a class by its underlying Java Class object.
 */
package reflect

import properties.DeclarationContainer

public interface KClass : DeclarationContainer {
  /**
   * 底层Java类对象
   */
  val javaClass: Class<*>
}
