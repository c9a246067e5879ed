/*
 * Mutable holder for a view's hint, title and visibility, with empty lifecycle hooks.
 */
package unnamed

class ViewState {
    var hint: String = ""

    var title: String = ""

    var visible: Boolean = true

    init {
        // Runs after the field defaults are assigned.
        reset()
    }

    fun reset() {

    }

    /**
     * Updates visibility and title together, leaving hint unchanged.
     */
    fun set(
        visible: Boolean,
        title: String
    ) {
        this.visible = visible
        this.title = title
    }

    fun onAttach() {

    }

    fun onDetach() {

    }

    fun onRelease() {

    }
}
