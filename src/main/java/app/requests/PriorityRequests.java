/*
 * Holds a fixed set of request descriptors built once when the class is first initialized. Each
 * one is an m0.q_2 or a CoroutineBuilders that pairs a RequestPriority constant with the
 * RequestAccuracy constant of the same name. The descriptors are public static finals, so every
 * caller reads the same shared instances. resolveOrFalse is a separate helper that asks an F0.p_2
 * to resolve an object in a context and turns every missing result into Boolean.FALSE.
 */
package app.requests;

public abstract class PriorityRequests {

    /**
     * Each m0.q_2 field is assigned exactly once in the static block below, always with the
     * leading int 2 and a trailing false; only the priority and accuracy differ between them.
     */
    public static final m0.q_2 balancedRequest;
    /**
     * The three CoroutineBuilders pairs take only a priority and an accuracy, without the extra
     * int or boolean that the m0.q_2 descriptors are given.
     */
    public static final CoroutineBuilders priorityPair;
    public static final CoroutineBuilders secondPair;
    public static final CoroutineBuilders thirdPair;
    public static final m0.q_2 standardRequest;
    public static final m0.q_2 highPowerRequest;
    public static final m0.q_2 lowPowerRequest;
    public static final m0.q_2 coarseRequest;
    public static final m0.q_2 fineRequest;
    public static final m0.q_2 instantRequest;
    public static final m0.q_2 ultraRequest;
    public static final m0.q_2 oneShotRequest;
    public static final m0.q_2 trackingRequest;
    public static final m0.q_2 maxRequest;
    public static final m0.q_2 compactRequest;
    public static final m0.q_2 highAccuracyRequest;
    public static final m0.q_2 noPowerRequest;
    public static final m0.q_2 passiveRequest;
    public static final m0.q_2 lowLatencyRequest;
    public static final m0.q_2 sampleRequest;
    public static final m0.q_2 updateRequest;

    static {
        // Every step below follows one pattern: read the two enum constants of the same name, then
        // build the descriptor from them, so the pairing of a priority with its accuracy depends
        // on the two enums sharing names.
        RequestPriority priority = RequestPriority.DEFAULT;
        RequestAccuracy accuracy = RequestAccuracy.DEFAULT;
        m0.q_2 defaults = F0.q_2.a;
        new m0.q_2(2, priority, accuracy, false);
        RequestPriority priority1 = RequestPriority.HIGH_POWER;
        RequestAccuracy accuracy1 = RequestAccuracy.HIGH_POWER;
        highPowerRequest = new m0.q_2(2, priority1, accuracy1, false);
        RequestPriority priority2 = RequestPriority.LOW_POWER;
        RequestAccuracy accuracy2 = RequestAccuracy.LOW_POWER;
        lowPowerRequest = new m0.q_2(2, priority2, accuracy2, false);
        RequestPriority priority3 = RequestPriority.COARSE;
        RequestAccuracy accuracy3 = RequestAccuracy.COARSE;
        coarseRequest = new m0.q_2(2, priority3, accuracy3, false);
        RequestPriority priority4 = RequestPriority.FINE;
        RequestAccuracy accuracy4 = RequestAccuracy.FINE;
        fineRequest = new m0.q_2(2, priority4, accuracy4, false);
        RequestPriority priority5 = RequestPriority.INSTANT;
        RequestAccuracy accuracy5 = RequestAccuracy.INSTANT;
        instantRequest = new m0.q_2(2, priority5, accuracy5, false);
        RequestPriority priority6 = RequestPriority.ULTRA;
        RequestAccuracy accuracy6 = RequestAccuracy.ULTRA;
        ultraRequest = new m0.q_2(2, priority6, accuracy6, false);
        RequestPriority priority7 = RequestPriority.NO_POWER;
        RequestAccuracy accuracy7 = RequestAccuracy.NO_POWER;
        noPowerRequest = new m0.q_2(2, priority7, accuracy7, false);
        RequestPriority priority8 = RequestPriority.HIGH_ACCURACY;
        RequestAccuracy accuracy8 = RequestAccuracy.HIGH_ACCURACY;
        highAccuracyRequest = new m0.q_2(2, priority8, accuracy8, false);
        RequestPriority priority9 = RequestPriority.LOW_LATENCY;
        RequestAccuracy accuracy9 = RequestAccuracy.LOW_LATENCY;
        lowLatencyRequest = new m0.q_2(2, priority9, accuracy9, false);
        RequestPriority priority10 = RequestPriority.PASSIVE;
        RequestAccuracy accuracy10 = RequestAccuracy.PASSIVE;
        passiveRequest = new m0.q_2(2, priority10, accuracy10, false);
        RequestPriority priority11 = RequestPriority.BALANCED;
        RequestAccuracy accuracy11 = RequestAccuracy.BALANCED;
        balancedRequest = new m0.q_2(2, priority11, accuracy11, false);
        RequestPriority priority12 = RequestPriority.SAMPLE;
        RequestAccuracy accuracy12 = RequestAccuracy.SAMPLE;
        sampleRequest = new m0.q_2(2, priority12, accuracy12, false);
        RequestPriority priority13 = RequestPriority.MAX;
        RequestAccuracy accuracy13 = RequestAccuracy.MAX;
        maxRequest = new m0.q_2(2, priority13, accuracy13, false);
        RequestPriority priority14 = RequestPriority.STANDARD;
        RequestAccuracy accuracy14 = RequestAccuracy.STANDARD;
        standardRequest = new m0.q_2(2, priority14, accuracy14, false);
        RequestPriority priority15 = RequestPriority.MIN;
        RequestAccuracy accuracy15 = RequestAccuracy.MIN;
        new m0.q_2(2, priority15, accuracy15, false);
        RequestPriority priority16 = RequestPriority.TRACKING;
        RequestAccuracy accuracy16 = RequestAccuracy.TRACKING;
        trackingRequest = new m0.q_2(2, priority16, accuracy16, false);
        RequestPriority priority17 = RequestPriority.PRIMARY;
        RequestAccuracy accuracy17 = RequestAccuracy.PRIMARY;
        // PRIMARY, SECONDARY and TERTIARY are the only pairs built as CoroutineBuilders instead of
        // m0.q_2, which is why they are typed differently in the field list.
        priorityPair = new CoroutineBuilders(priority17, accuracy17);
        RequestPriority priority18 = RequestPriority.SECONDARY;
        RequestAccuracy accuracy18 = RequestAccuracy.SECONDARY;
        secondPair = new CoroutineBuilders(priority18, accuracy18);
        RequestPriority priority19 = RequestPriority.TERTIARY;
        RequestAccuracy accuracy19 = RequestAccuracy.TERTIARY;
        thirdPair = new CoroutineBuilders(priority19, accuracy19);
        RequestPriority priority20 = RequestPriority.ONE_SHOT;
        RequestAccuracy accuracy20 = RequestAccuracy.ONE_SHOT;
        oneShotRequest = new m0.q_2(2, priority20, accuracy20, false);
        RequestPriority priority21 = RequestPriority.UPDATE;
        RequestAccuracy accuracy21 = RequestAccuracy.UPDATE;
        updateRequest = new m0.q_2(2, priority21, accuracy21, false);
        RequestPriority priority22 = RequestPriority.COMPACT;
        RequestAccuracy accuracy22 = RequestAccuracy.COMPACT;
        compactRequest = new m0.q_2(2, priority22, accuracy22, false);
    }

    /**
     * Returns whatever resolvedValue.e yields for the context and resolver, falling back to
     * Boolean.FALSE, so the caller always gets a non-null Object, though only the fallback is sure
     * to be a Boolean.
     */
    public static final Object resolveOrFalse(Object resolver, F0.p_2 resolvedValue, F0.c_2 context) {
        // A null resolver skips the lookup entirely, so resolvedValue.e is never called with null
        // as its second argument.
        if (resolver != null) {
            // The context is passed first and the resolver second, the reverse of this method's
            // parameter order.
            Object resolved = resolvedValue.e(context, resolver);
            // Example: if e returns the String "x", that String is returned unchanged; if it
            // returns null, control falls through to the FALSE below.
            if (resolved != null) {
                return resolved;
            }
        }
        return Boolean.FALSE;
    }
}
