package hb

import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException

/**
 * kotlinx.serialization's throwSubtypeNotRegistered for a serial name (null: no class discriminator).
 */
fun throwSubtypeNotRegistered(className: String?, baseClass: KClass<*>): Nothing {
    val scope = "in the polymorphic scope of '${baseClass.simpleName}'"
    throw SerializationException(
        if (className == null) {
            "Class discriminator was missing and no default serializers were registered $scope."
        } else {
            "Serializer for subclass '$className' is not found $scope."
        }
    )
}

/**
 * The same for a value's class.
 */
fun throwSubtypeNotRegistered(subClass: KClass<*>, baseClass: KClass<*>): Nothing =
    throwSubtypeNotRegistered(subClass.simpleName ?: "$subClass", baseClass)
