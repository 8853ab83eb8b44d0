package ch.rts.rtssport

/**
 * Initializer AppBarConfiguration() of initUI() with false value.
 */
object InitUiAppBarConfigurationFalse : () -> Boolean {
    /**
     * Always false; as an object it serves as one shared, stateless lambda.
     */
    override fun invoke(): Boolean {
        return false
    }
}
