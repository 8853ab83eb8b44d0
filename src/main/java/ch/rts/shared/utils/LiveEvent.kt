/*
 * LiveData that delivers each value once, and only to observers that were registered when the
 * value was set. It suppresses the latest value that LiveData normally replays to a new observer.
 * Every observer is wrapped in an ObserverWrapper with a pending flag: setValue raises the flag,
 * and onChanged consumes it. With PreferFirstObserver, a value set while no one observes is held
 * for the first observe() call.
 */
package ch.rts.shared.utils

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

open class LiveEvent<T>(private val config: LiveEventConfig = LiveEventConfig.Normal): MediatorLiveData<T>() {
    private var hasValueWithoutFirstObserver = false
    private val observers = ArraySet<ObserverWrapper<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (observers.find { it.observer === observer } != null) return

        val wrapper = ObserverWrapper(observer)

        // Only observe, not observeForever, consumes the held value, and clearing the flag means
        // only one observer receives it.
        if (hasValueWithoutFirstObserver) {
            hasValueWithoutFirstObserver = false
            wrapper.newValue()
        }

        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        if (observers.find { it.observer === observer } != null) return

        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Accepts either a wrapper or the caller's own observer; the caller's observer is found by
        // scanning the wrappers.
        if (observer is ObserverWrapper && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }

        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    override fun setValue(t: T?) {
        if (config == LiveEventConfig.PreferFirstObserver && observers.isEmpty()) {
            hasValueWithoutFirstObserver = true
        }

        // Flags are raised before super.setValue dispatches, so active wrappers forward this
        // value. An inactive wrapper stays pending and forwards only the latest value once it
        // becomes active.
        observers.forEach {
            it.newValue()
        }
        super.setValue(t)
    }

    private class ObserverWrapper<T>(val observer: Observer<in T>): Observer<T> {
        private var pending = false
        override fun onChanged(t: T) {
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }

        fun newValue() {
            pending = true
        }
    }
}
