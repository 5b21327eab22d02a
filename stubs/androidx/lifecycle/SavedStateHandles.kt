/*
 * Stand-in for lifecycle-viewmodel-savedstate's internal savedStateHandlesVM (`x0_2.g`): the view model
 * that keeps an owner's saved state handles, fetched from the owner's store. androidx.lifecycle.y0_2
 * kind 0 (the SavedStateHandlesProvider's lazy view model, copied from the library) calls it; nothing
 * in the app builds that kind.
 */
package androidx.lifecycle

object x0_2 {
    class SavedStateHandlesVM : ViewModel() {
        val handles = mutableMapOf<String, SavedStateHandle>()
    }

    @JvmStatic
    fun g(owner: ViewModelStoreOwner): SavedStateHandlesVM =
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SavedStateHandlesVM() as T
        })["androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM::class.java]
}
