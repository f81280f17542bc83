/*
 * Creates a ViewModel through the class's no-argument constructor and rethrows lookup,
 * instantiation and access failures as RuntimeException naming the class; a failed cast to
 * ViewModel is not caught.
 */
package app.core

import androidx.lifecycle.ViewModel

/**
 * Factory function to create ViewModel instances
 */
 fun createViewModel(modelClass: Class<*>): ViewModel {
    return try {
        modelClass.getDeclaredConstructor().newInstance() as ViewModel
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}
