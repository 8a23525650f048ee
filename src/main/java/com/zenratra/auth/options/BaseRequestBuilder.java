package com.zenratra.auth.options;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewAnimationFactory;
import com.bumptech.glide.request.transition.ViewPropertyAnimationFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.bumptech.glide.util.Preconditions;

/**
 * Fluent builder base; CHILD must be the concrete subclass itself so that chained setters return
 * that subclass rather than this base type.
 */
public abstract class BaseRequestBuilder<CHILD extends BaseRequestBuilder<CHILD, TranscodeType>, TranscodeType> implements Cloneable {
    /**
     * Starts as the no-transition factory, so a builder that never sets a transition still holds a
     * value.
     */
    private TransitionFactory<? super TranscodeType> transitionOptions = NoTransition.getFactory();

    /**
     * Unchecked cast, valid only while each subclass names itself as CHILD.
     */
    private CHILD self() {
        return (CHILD) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final CHILD clone() {
        // Object.clone makes a shallow copy, so the clone shares the same transition object as the
        // original.
        try {
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Resets the transition to the default one from {@link NoTransition#getFactory()}.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    @NonNull
    public final CHILD useDefaultTransition() {
        return setTransition(NoTransition.getFactory());
    }

    /**
     * Returns the transition currently set on this builder.
     */
    @SuppressWarnings("WeakerAccess")
    final TransitionFactory<? super TranscodeType> getTransition() {
        return transitionOptions;
    }

    /**
     * Replaces the current transition with a {@link ViewAnimationFactory} built from the given value.
     */
    @NonNull
    public final CHILD override(int duration) {
        return setTransition(new ViewAnimationFactory<TranscodeType>(duration));
    }

    /**
     * Replaces the current transition; the given transition must not be null.
     *
     * @param transitionOptions The transition options.
     */
    @SuppressWarnings("unused")
    @NonNull
    public final CHILD setTransition(
            @NonNull TransitionFactory<? super TranscodeType> transitionOptions) {
        // Every setter funnels through here, so this null check also covers override,
        // setTransformation and useDefaultTransition.
        this.transitionOptions = Preconditions.checkNotNull(transitionOptions);
        return self();
    }

    /**
     * Replaces the current transition with a {@link ViewPropertyAnimationFactory} built from the given
     * {@link ViewPropertyTransition.Animator}.
     */
    @SuppressWarnings("unused")
    @NonNull
    public final CHILD setTransformation(
            @NonNull ViewPropertyTransition.Animator transformation) {
        return  setTransition(new ViewPropertyAnimationFactory<TranscodeType>(transformation));
    }

}
