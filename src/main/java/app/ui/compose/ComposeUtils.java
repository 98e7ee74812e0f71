/*
 * Collects unrelated static helpers for a Compose-based UI, descriptor comparison and multi-limb
 * arithmetic. The composable helpers open replaceable groups on the Composer and close them in
 * reverse order, and they keep per-call-site objects in remembered slots, so a state or TypedValue
 * survives recomposition. areEquivalentDescriptors, areEquivalentWithCallables and
 * areEquivalentCallables call one another to compare declarations and their containers
 * recursively. The field routines work on eight 32-bit limbs, least significant first: multiply
 * and square fill a 16-limb scratch array, fieldReduce folds it to eight limbs, and
 * fieldReduceFinal folds the last carry back in. withObservers shares a thread-local observer
 * context and restores it after each call.
 */
package app.ui.compose;

import intents.IntentFactory;
import a1.ModifierLocalKeys;
import a1.ModifierLocalProperties;
import a1.ModifierNodeBase;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.support.v4.media.e_2;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.util.Xml;

import androidx.activity.k_2;
import androidx.compose.ui.platform.e0_2;
import androidx.compose.ui.platform.j1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import c0.Segment;
import c0.SegmentList;

import c1.ColorConstants;
import c1.Shape;
import c1.VectorResource;

import kotlin.jvm.internal.Intrinsics;
import cg.ResourceLoader;

import com.welbeno.plex.R;

import e2.ValueUtils;

import f.StringBuilders;

import f1.BitmapPainter;
import f1.Painter;

import g0.Messages;
import g0.ResultStatus;

import g1.PathNode;
import g1.PathParser;
import g1.VectorImage;
import g1.VectorPainters;

import g2.PackedValue;

import h1.AttributeSets;
import h1.PaintUtils;
import h1.VectorAttrParser;

import hi.Priority;

import typesubst.TypePreparator;
import typesubst.TypeRefiner;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

import l0.Action;
import l0.CollectAsStateSource;
import l0.CollectAsyncEffect;
import l0.CollectSourceState;
import l0.Composer;
import l0.DerivedState;
import l0.Effects;
import l0.FavoriteModel;
import l0.InvitationModel;
import l0.MutableStateHolder;
import l0.Policies;
import l0.ProviderKey;
import l0.ProviderStore;
import l0.ProviderValue;

import lj.TextRanges;

import m0.MutableVector;

import n0.PersistentContext;

import o0.PersistentMaps;

import o1.SemanticsEntity;
import o1.SemanticsValue;
import o1.TestTagElement;

import of.NoMatchingBranchException;
import kotlin.Pair;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import p1.ModifierLocalMap;

import kotlin.collections.EmptyList;
import pf.ListUtils;

import q1.LayoutNode;
import q1.NodeWrapper;
import q1.UiNode;

import rn.ThreadStorage;

import sg.CallableDescriptor;
import sg.CallableMemberDescriptor;
import sg.ClassDescriptor;
import sg.ClassifierDescriptor;
import sg.ConstantDescriptor;
import sg.DeclarationDescriptor;
import sg.FunctionDescriptor;
import sg.MemberDescriptor;
import sg.OriginalDescriptor;

import si.StringsKt;

import t.Holder;
import t.Source;

import t1.VectorCache;

import t7.CollectionUtils;

import tf.CoroutineContextProvider;
import tf.MainDispatcher;

import th.DefaultOwnerCheck;
import th.DescriptorUtils;
import th.OverridingChecker;
import th.TypeCheckers;
import th.TypeEquivalence;

import u1.SemanticsWrapper;

import v.Animatable;
import v.Easings;

import w1.SemanticsTarget;

import wi.CoroutineScope;
import wi.ProducedFlow;
import wi.StateFlow;

import x0.Modifier;

import x2.PathColor;
import x2.TypedArrayUtils;

public final class ComposeUtils {
    public static String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
    public static boolean enabled;
    public static boolean pending;
    public static String payload;

    /**
     * Passed with r to b_2.G1 in fieldReduceFinal, and only when the top limb r[7] is all ones and
     * no carry is left.
     */
    public static final int[] NEIGHBOR_DELTA_X = {-1, -1, -1, 0, 0, 0, 1, -1};
    public static final int[] NEIGHBOR_DELTA_Y = {1, 0, 0, -2, -1, -1, -2, 1, -2, 1, -2, 1, 1, -2, 2, -2};

    /**
     * Receiver for the three descriptor comparison methods, which are instance methods that call
     * one another through this object; the class has no instance fields, so one shared instance is
     * enough.
     */
    public static final ComposeUtils INSTANCE = new ComposeUtils();

    /**
     * Resolves a localized description for a menu or sheet role inside composition. It opens one
     * replaceable group and closes it before the single return, so the Composer stays balanced
     * whichever role is passed.
     */
    public static final String getMenuContentDescription(int role, Composer composer) {
        composer.startReplaceableGroup(-845575816);
        composer.consume(e0_2.a_5);

        // The Resources come from the Context provided through the composition local, so each
        // string resolves against that context's current configuration.
        Resources resources = ((Context) composer.consume(
                e0_2.b_4
        )).getResources();

        String textContent;
        String string = "";
        // Roles 0 to 4 each read one string resource; any other role, negative values included,
        // reads no resource and returns the initial empty string.
        int intRole = role;
        if (intRole == 0) {
            string = resources.getString(R.string.navigation_menu);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.navigation_menu)");
        } else if (intRole == 1) {
            string = resources.getString(R.string.close_drawer);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.close_drawer)");
        } else if (intRole == 2) {
            string = resources.getString(R.string.close_sheet);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.close_sheet)");
        } else if (intRole == 3) {
            string = resources.getString(R.string.default_error_message);
            Intrinsics.checkNotNullExpressionValue(
                    string,
                    "resources.getString(R.st\u2026ng.default_error_message)"
            );
        } else if (intRole == 4) {
            string = resources.getString(R.string.dropdown_menu);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.dropdown_menu)");
        }
        textContent = string;
        composer.endReplaceableGroup();
        return textContent;
    }

    /**
     * Ranks by ordinal rather than by name: ordinal 0 gives 3, ordinal 1 gives 1 and ordinal 2
     * keeps the default 2, so the first constant ranks highest. Any ordinal past 2 reaches
     * NoMatchingBranchException, so a constant added to Priority throws here until it gets its own
     * branch.
     */
    public static final int getPriorityOrder(Priority value) {
        int ordinal = value.ordinal();
        int order = 2;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoMatchingBranchException();
                }
            } else {
                order = 1;
            }
        } else {
            order = 3;
        }
        return order;
    }

    /**
     * Compares the containing declarations of two descriptors, not the descriptors themselves. If
     * either container is a CallableMemberDescriptor, the function passed as strict decides,
     * receiving both containers; otherwise areEquivalentDescriptors compares them with
     * callableAreEqual as its strict flag and checkTypeParameters true. Because
     * areEquivalentDescriptors and areEquivalentCallables call back into this method, the check
     * climbs the declaration chain one container at a time.
     */
    public boolean areEquivalentWithCallables(
            DeclarationDescriptor areEquivalentWithCallables,
            DeclarationDescriptor bCallable,
            Function2 strict, boolean callableAreEqual
    ) {
        Object executeIfNotNull;
        DeclarationDescriptor aDeclaration = areEquivalentWithCallables.getContainingDeclaration();
        DeclarationDescriptor bDeclaration = bCallable.getContainingDeclaration();
        if (aDeclaration instanceof CallableMemberDescriptor || bDeclaration instanceof CallableMemberDescriptor) {
            // The cast needs the function to return a Boolean; any other result fails with
            // ClassCastException.
            executeIfNotNull = strict.invoke(aDeclaration, bDeclaration);
            return ((Boolean) executeIfNotNull).booleanValue();
        }

        return this.areEquivalentDescriptors(aDeclaration, bDeclaration, callableAreEqual, true);
    }

    /**
     * Chooses a test by the kinds of both arguments. Two classes match when their type
     * constructors are equal, two functions go through areEquivalentCallables with the default
     * type checker, two other callables need matching names, compatible containers and
     * overridability both ways, and any remaining pair falls back to equality, comparing keys when
     * both are ConstantDescriptor values.
     */
    public boolean areEquivalentDescriptors(
            DeclarationDescriptor areEquivalentDescriptors,
            DeclarationDescriptor bDescriptor, boolean strict,
            boolean checkTypeParameters
    ) {
        // Starts true so the callable branch can return it unchanged once both overridability
        // checks pass, and so identical callables keep true.
        boolean objectsEqual = true;
        Object firstDeclaration = areEquivalentDescriptors;
        Object secondDeclaration = bDescriptor;

        if (areEquivalentDescriptors instanceof ClassDescriptor && bDescriptor instanceof ClassDescriptor) {
            ClassifierDescriptor firstClassifier = (ClassDescriptor) areEquivalentDescriptors;
            ClassifierDescriptor secondClassifier = (ClassDescriptor) bDescriptor;
            objectsEqual = Intrinsics.areEqual(
                    firstClassifier.getTypeConstructor(), secondClassifier.getTypeConstructor());
        } else if (areEquivalentDescriptors instanceof FunctionDescriptor && bDescriptor instanceof FunctionDescriptor) {
            // Function pairs are caught by this branch first, so they never reach the name and
            // overridability checks of the general callable branch.
            objectsEqual = areEquivalentCallables(
                    (FunctionDescriptor) areEquivalentDescriptors,
                    (FunctionDescriptor) bDescriptor,
                    strict,
                    TypeCheckers.DEFAULT
            );
        } else if (areEquivalentDescriptors instanceof CallableDescriptor && bDescriptor instanceof CallableDescriptor) {
            CallableDescriptor aCallable = (CallableDescriptor) areEquivalentDescriptors;
            CallableDescriptor bCallable = (CallableDescriptor) bDescriptor;
            TypeRefiner.Default refiner = TypeRefiner.Default.INSTANCE;
            Intrinsics.checkNotNullParameter(aCallable, "a");
            Intrinsics.checkNotNullParameter(bCallable, "b");
            Intrinsics.checkNotNullParameter(refiner, "kotlinTypeRefiner");
            // Identical callables skip the whole block and keep the initial true.
            if (!Intrinsics.areEqual(aCallable, bCallable)) {
                // The callables must share a name; agree on isExpect when checkTypeParameters is
                // set and both are members; sit in different containers or, when strict, share the
                // same original source; both be non-local; and have containers that
                // areEquivalentWithCallables accepts under DefaultOwnerCheck.
                if (Intrinsics.areEqual(aCallable.getName(), bCallable.getName())
                        && (!checkTypeParameters || !(aCallable instanceof MemberDescriptor)
                        || !(bCallable instanceof MemberDescriptor)
                        || ((MemberDescriptor) aCallable).isExpect() == ((MemberDescriptor) bCallable).isExpect())
                        && (!Intrinsics.areEqual(aCallable.getContainingDeclaration(), bCallable.getContainingDeclaration())
                        || strict && Intrinsics.areEqual(getOriginalDescriptor(aCallable), getOriginalDescriptor(bCallable)))
                        && !DescriptorUtils.isLocal(aCallable) && !DescriptorUtils.isLocal(bCallable)
                        && areEquivalentWithCallables(aCallable, bCallable, DefaultOwnerCheck.INSTANCE, strict)) {
                    // The equivalence is built from both callables and the strict flag and handed
                    // to the OverridingChecker together with the default refiner and type
                    // preparator.
                    TypeEquivalence equivalence = new TypeEquivalence(aCallable, bCallable, strict);
                    OverridingChecker checker = new OverridingChecker(equivalence, refiner, TypePreparator.Default.INSTANCE);
                    // Both directions must be overridable for the callables to be equivalent
                    if (checker.isOverridableBy(aCallable, bCallable, null, true).getResult() == 1
                            && checker.isOverridableBy(bCallable, aCallable, null, true).getResult() == 1) {
                        return objectsEqual;
                    }
                }
                // Reached when any precondition or either override check fails, so two distinct
                // callables default to not equivalent.
                objectsEqual = false;
            }
        } else {
            // For two constants the keys replace the descriptor objects in the equality test, so
            // distinct constant descriptors with equal keys count as equivalent.
            if (areEquivalentDescriptors instanceof ConstantDescriptor && bDescriptor instanceof ConstantDescriptor) {
                firstDeclaration = ((ConstantDescriptor) areEquivalentDescriptors).getKey();
                secondDeclaration = ((ConstantDescriptor) bDescriptor).getKey();
            }

            objectsEqual = Intrinsics.areEqual(
                    firstDeclaration, secondDeclaration);
        }

        return objectsEqual;
    }

    /**
     * Builds text of the form resultStatus={res};memo={memo};result={body}; with res 7, memo m and
     * body x it reads resultStatus={7};memo={m};result={x}. The last helper receives the builder,
     * the body and the closing brace.
     */
    public static String buildResultString(int res, String memo, String body) {
        StringBuilder bd = new StringBuilder();
        bd.append("resultStatus={");
        bd.append(res);
        bd.append("};memo={");
        bd.append(memo);
        bd.append("};result={");
        return androidx.activity.e_2.b(bd, body, "}");
    }

    /**
     * Looks up one fixed status entry and formats its status and memo with an empty result body
     * through buildResultString.
     */
    public static String defaultResultString() {
        int code = ResultStatus.lookup(6001);
        return buildResultString(ResultStatus.getStatus(code), ResultStatus.getMemo(code), "");
    }

    /**
     * Element indexes run from 0 to size - 1; with size 3, index 3 throws here, and any index
     * throws when size is 0.
     */
    public static final void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(Messages.format("index: ", index, ", size: ", size));
        }
    }

    /**
     * Position indexes may equal size, so with size 3 index 3 passes here although
     * checkElementIndex rejects it; index 4 still throws.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Messages.format("index: ", index, ", size: ", size));
        }
    }

    /**
     * Bounds are checked before order: fromIndex 4 and toIndex 2 with size 5 give
     * IllegalArgumentException, while fromIndex -1 gives IndexOutOfBoundsException even if the
     * order is also wrong. Equal indexes, an empty range, pass both checks.
     */
    public static final void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(androidx.activity.e_2.c("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ")
                    .append(size).toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(Messages.format("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    /**
     * Only the policy is checked for null; the initial value may be null and is stored in the new
     * holder along with the policy.
     */
    public static final MutableStateHolder createState(Object initialValue, InvitationModel policy) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        int marker = l0.ComposeConstants.MARKER;
        return new MutableStateHolder<>(initialValue, policy);
    }

    /**
     * Always uses Policies.INSTANCE; callers needing another policy must call createState
     * directly.
     */
    public static MutableStateHolder createStateHolder(Object initialValue) {
        return createState(initialValue, Policies.INSTANCE);
    }

    /**
     * Runs block with the pair (start, done) added to the calling thread's observer context, then
     * restores the exact previous context in finally, so the addition is seen only inside block
     * and only on this thread, even when block throws. Nested calls stack: an inner call adds to
     * the context the outer one set and puts that context back when it ends.
     */
    public static final void withObservers(Action block, ProviderKey start, ProviderValue done) {
        ThreadStorage storage = ProviderStore.OBSERVERS;
        PersistentContext previous = (PersistentContext) storage.get();
        try {
            PersistentContext current = (PersistentContext) storage.get();
            // An unset thread value starts from PersistentMaps.EMPTY before the pair is added.
            storage.set((current == null ? PersistentMaps.EMPTY : current).add(new Pair<>(start, done)));
            block.invoke();
        } finally {
            storage.set(previous);
        }
    }

    public static final DerivedState derivedStateOf(Function0 calculation) {
        ThreadStorage observers = ProviderStore.OBSERVERS;
        return new DerivedState<>(calculation);
    }

    /**
     * Each limb is read as unsigned through the 0xFFFFFFFF mask. The method adds 1 at limb 0,
     * subtracts 1 at limbs 3 and 6 and adds 1 at limb 7, passing carries and borrows upward in the
     * long c by an arithmetic shift of 32, so a borrow shows up as c = -1.
     */
    public static void fieldIncrement(int[] r) {
        long c = (r[0] & 0xFFFFFFFFL) + 1L;
        r[0] = (int)c;
        c >>= 32;
        // Limbs 1 and 2 only change when limb 0 wrapped: r[0] = 0xFFFFFFFF becomes 0 and leaves c
        // = 1 to carry into r[1].
        if (c != 0L)
        {
            c += (r[1] & 0xFFFFFFFFL);
            r[1] = (int)c;
            c >>= 32;
            c += (r[2] & 0xFFFFFFFFL);
            r[2] = (int)c;
            c >>= 32;
        }
        // The -1 is applied together with the incoming carry, so a carry of 1 from below cancels
        // it and leaves r[3] unchanged.
        c += (r[3] & 0xFFFFFFFFL) - 1L;
        r[3] = (int)c;
        c >>= 32;
        // After the shift c can only be 0 or -1, so this block only ever passes a borrow through
        // limbs 4 and 5.
        if (c != 0L)
        {
            c += (r[4] & 0xFFFFFFFFL);
            r[4] = (int)c;
            c >>= 32;
            c += (r[5] & 0xFFFFFFFFL);
            r[5] = (int)c;
            c >>= 32;
        }
        c += (r[6] & 0xFFFFFFFFL) - 1L;
        r[6] = (int)c;
        c >>= 32;
        c += (r[7] & 0xFFFFFFFFL) + 1L;
        // Any carry out of r[7] is dropped; the array keeps no overflow word.
        r[7] = (int)c;
    }

    /**
     * Delegates to l_2.A with the clip argument true and no shape; clipWithShape makes the same
     * call with a shape and a different final flag value.
     */
    public static final Modifier clipToBounds(Modifier modifier) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        return androidx.activity.l_2.A(
                modifier,
                0.0f,
                0.0f,
                null,
                true,
                12287
        );
    }

    /**
     * b_2.B2 writes the 16-limb product of x and y into a fresh scratch array, and fieldReduce
     * then writes z, so z may be the same array as x or y: neither is read after z is written.
     */
    public static void fieldMultiply(int[] x, int[] y, int[] z)
    {
        int[] tt = new int[16];
        android.support.v4.media.b_2.B2(x, y, tt);
        fieldReduce(tt, z);
    }

    /**
     * Folds the upper eight limbs t[8..15] of a 16-limb value into eight output limbs. s0 to s6
     * are sums of high limbs, and each output limb adds or subtracts a fixed mix of them, some
     * doubled by a left shift, onto its low limb t[0..7]. Signed long arithmetic with cc >> 32
     * moves both carries and borrows up one limb at a time.
     */
    public static void fieldReduce(int[] t, int[] r)
    {
        long t08 = t[8] & 0xFFFFFFFFL;
        long t09 = t[9] & 0xFFFFFFFFL;
        long t10 = t[10] & 0xFFFFFFFFL;
        long t11 = t[11] & 0xFFFFFFFFL;
        long t12 = t[12] & 0xFFFFFFFFL;
        long t13 = t[13] & 0xFFFFFFFFL;
        long t14 = t[14] & 0xFFFFFFFFL;
        long t15 = t[15] & 0xFFFFFFFFL;

        // shifted08 holds t[8] with an offset of -6; the +6 added to the final carry before
        // fieldReduceFinal pairs with it.
        long shifted08 = t08 - 6L;
        long s0 = t09 + t10;
        long s1 = t10 + t11 - t15;
        long s2 = t11 + t12;
        long s3 = t12 + t13;
        long s4 = t13 + t14;
        long s5 = t14 + t15;
        // s6 subtracts shifted08, so it carries the same offset with the opposite sign into every
        // limb that uses it.
        long s6 = s4 - (shifted08 + t09);

        long cc = (t[0] & 0xFFFFFFFFL) - s2 - s6 + 0L;
        r[0] = (int)cc;
        cc = (t[1] & 0xFFFFFFFFL) + s0 - s3 - s5 + (cc >> 32);
        r[1] = (int)cc;
        cc = (t[2] & 0xFFFFFFFFL) + s1 - s4 + (cc >> 32);
        r[2] = (int)cc;
        cc = (t[3] & 0xFFFFFFFFL) + (s2 << 1) + s6 - s5 + (cc >> 32);
        r[3] = (int)cc;
        cc = (t[4] & 0xFFFFFFFFL) + (s3 << 1) + t14 - s0 + (cc >> 32);
        r[4] = (int)cc;
        cc = (t[5] & 0xFFFFFFFFL) + (s4 << 1) - s1 + (cc >> 32);
        r[5] = (int)cc;
        cc = (t[6] & 0xFFFFFFFFL) + (s5 << 1) + s6 + (cc >> 32);
        r[6] = (int)cc;
        cc = (t[7] & 0xFFFFFFFFL) + (t15 << 1) + shifted08 - s1 - s3 + (cc >> 32);
        r[7] = (int)cc;

        // The carry out of r[7], adjusted by 6, goes to fieldReduceFinal as a signed int to be
        // folded back into the eight limbs.
        fieldReduceFinal(r, (int)((cc >> 32) + 6L));
    }

    /**
     * Folds a carry word c back into r. c is masked to an unsigned value cx, which is added at
     * limbs 0 and 7 and subtracted at limbs 3 and 6, with carries moving up through cc. A zero c
     * skips the folding and leaves cc at 0, so only the final check below can still change r.
     */
    public static void fieldReduceFinal(int[] r, int c)
    {
        long cc = 0L;
        if (c != 0)
        {
            long cx = c & 0xFFFFFFFFL;
            cc = cx + (r[0] & 0xFFFFFFFFL);
            r[0] = (int)cc;
            cc >>= 32;
            // Limbs 1 and 2 are only touched when adding cx to r[0] overflowed.
            if (cc != 0) {
                cc += (r[1] & 0xFFFFFFFFL);
                r[1] = (int)cc;
                cc >>= 32;
                cc += (r[2] & 0xFFFFFFFFL);
                r[2] = (int)cc;
                cc >>= 32;
            }
            cc += (r[3] & 0xFFFFFFFFL) - cx;
            r[3] = (int)cc;

            cc >>= 32;
            // Limbs 4 and 5 only take part when the r[3] step left a carry or a borrow.
            if (cc != 0)
            {
                cc += (r[4] & 0xFFFFFFFFL);
                r[4] = (int)cc;
                cc >>= 32;
                cc += (r[5] & 0xFFFFFFFFL);
                r[5] = (int)cc;
                cc >>= 32;
            }
            cc += (r[6] & 0xFFFFFFFFL) - cx;
            r[6] = (int)cc;
            cc >>= 32;
            cc += (r[7] & 0xFFFFFFFFL) + cx;
            r[7] = (int)cc;
            cc >>= 32;
        }

        // A last fieldIncrement runs when a carry or borrow remains after r[7], or when r[7] is
        // all ones and b_2.G1 accepts r against NEIGHBOR_DELTA_X. Since && binds tighter than ||,
        // G1 is only called when cc is zero and r[7] == -1.
        if (cc != 0L || r[7] == -1 && android.support.v4.media.b_2.G1(r, NEIGHBOR_DELTA_X))
        {
            fieldIncrement(r);
        }
    }

    /**
     * Calls b_2.v3 with x, y and z, which writes z and returns a word c. A nonzero c triggers a
     * fixed correction on z that takes 1 from limb 0, adds 1 at limbs 3 and 6 and takes 1 from
     * limb 7, with the same conditional carry chains through limbs 1-2 and 4-5 as fieldIncrement.
     */
    public static void fieldSubtract(int[] x, int[] y, int[] z)
    {
        int c = android.support.v4.media.b_2.v3(x, y, z);
        if (c != 0)
        {
            long cx;
            cx = (z[0] & 0xFFFFFFFFL) - 1L;
            z[0] = (int)cx;
            cx >>= 32;
            if (cx != 0)
            {
                cx += (z[1] & 0xFFFFFFFFL);
                z[1] = (int)cx;
                cx >>= 32;
                cx += (z[2] & 0xFFFFFFFFL);
                z[2] = (int)cx;
                cx >>= 32;
            }

            cx += (z[3] & 0xFFFFFFFFL) + 1L;
            z[3] = (int)cx;
            cx >>= 32;
            if (cx != 0)
            {
                cx += (z[4] & 0xFFFFFFFFL);
                z[4] = (int)cx;
                cx >>= 32;
                cx += (z[5] & 0xFFFFFFFFL);
                z[5] = (int)cx;
                cx >>= 32;
            }
            cx += (z[6] & 0xFFFFFFFFL) + 1L;
            z[6] = (int)cx;
            cx >>= 32;
            cx += (z[7] & 0xFFFFFFFFL) - 1L;
            z[7] = (int)cx;
        }
    }

    /**
     * Applies b_2.k3 and fieldReduce n times, each later round starting from the previous result
     * in z. n is tested only after the first round, so n = 0 or a negative n still performs one
     * round, and n = 3 performs three.
     */
    public static void fieldSquareRepeated(int n, int[] x, int[] z)
    {
        int[] tt = new int[16];
        android.support.v4.media.b_2.k3(x, tt);
        for (;;)
        {
            fieldReduce(tt, z);
            if (--n <= 0)
            {
                break;
            }
            android.support.v4.media.b_2.k3(z, tt);
        }
    }

    /**
     * Keeps one state object per call site: the first composition creates it and stores it in the
     * remembered slot, and later compositions read the same object back. setValue runs on every
     * call, so the state holds the latest argument while its identity never changes. The inner
     * group wraps only the slot lookup and is closed before the value is set.
     */
    public static final FavoriteModel rememberMutableState(
            Object value,
            Composer composer
    ) {
        composer.startReplaceableGroup(-1519466435);
        composer.startReplaceableGroup(-3687241);
        Object objectValue = composer.rememberedValue();
        Object elementState = objectValue;
        // EMPTY marks a slot that was never written; only then is a new holder created and stored.
        if (objectValue == Composer.Companion.EMPTY) {
            elementState = createStateHolder(value);
            composer.updateRememberedValue(elementState);
        }

        composer.endReplaceableGroup();
        FavoriteModel mutableState =
                (FavoriteModel) elementState;
        mutableState.setValue(value);
        composer.endReplaceableGroup();

        return mutableState;
    }

    public static final Holder createHolder(Source holderSource) {
        Intrinsics.checkNotNullParameter(holderSource, "<this>");
        return new Holder(holderSource);
    }

    /**
     * Converts pair of floats to the packed long. The first float goes to 32 [MSB]..0 [LSB].
     * The second float goes to 0 [MSB]..32 [LSB].
     */
    public static final long packCoordinates(float x, float y) {
        // x fills the upper 32 bits and y the lower 32; x = 1.0f and y = 2.0f give
        // 0x3F80000040000000. The mask stops sign extension: for y = -1.0f the bits 0xBF800000
        // would otherwise set every upper bit and wipe out x.
        long packed = ((long) Float.floatToIntBits(x) << 32) | ((long) Float.floatToIntBits(y) & 4294967295L);
        int marker = g2.Coordinates.MARKER;
        return packed;
    }

    /**
     * Converts pair of floats to the packed long. The first float goes to 32 [MSB]..0 [LSB].
     * The second float goes to 0 [MSB]..32 [LSB].
     */
    public static final long packOffsets(float width, float height) {
        // Same layout as packCoordinates, width in the upper half and height in the lower, so a
        // shift by 32 and a 32-bit mask recover the two raw float bit patterns.
        long packed = ((long) Float.floatToIntBits(width) << 32) | ((long) Float.floatToIntBits(height) & 4294967295L);
        int marker = g2.Offsets.MARKER;
        return packed;
    }


    /**
     * Converts pair of floats to the packed long. The first float goes to 32 [MSB]..0 [LSB].
     * The second float goes to 0 [MSB]..32 [LSB].
     */
    public static final long packSizes(float width, float height) {
        // Same packing again; for the same two floats all three pack methods return the same long.
        long packed = ((long) Float.floatToIntBits(width) << 32) | ((long) Float.floatToIntBits(height) & 4294967295L);
        int marker = g2.Sizes.MARKER;
        return packed;
    }



    /**
     * If either packed value is unspecified, nothing is interpolated: selectByThreshold returns
     * fraction when stop is below 0.5 and start otherwise. Two specified values must share a unit
     * type, or an IllegalArgumentException names both types; matching values are combined by k_2.u
     * and packed with the raw type taken from fraction.
     */
    public static final long lerpSize(long fraction, long start, float stop) {
        if (ValueUtils.isUnspecified(fraction) || ValueUtils.isUnspecified(start)) {
            return ((PackedValue) selectByThreshold(
                    stop,
                    new PackedValue(fraction),
                    new PackedValue(start)
            )).packedValue;
        } else {
            boolean bool = false;
            if (!ValueUtils.isUnspecified(fraction) && !ValueUtils.isUnspecified(start)) {
                bool = true;
            }

            if (!bool) {
                throw new IllegalArgumentException(
                        ("Cannot perform operation for Unspecified type.").toString());
            } else if (!g2.UnitHelper.isSameType(
                    PackedValue.getType(fraction),
                    PackedValue.getType(start)
            )) {
                StringBuilder stringBuilder =
                        e_2.c("Cannot perform operation for ");
                stringBuilder.append(
                        (Object) g2.UnitHelper.describe(
                                PackedValue.getType(fraction)));
                stringBuilder.append(" and ");
                stringBuilder.append((Object) g2.UnitHelper.describe(PackedValue.getType(start)));
                throw new IllegalArgumentException(stringBuilder.toString().toString());
            } else {
                long packedFraction = PackedValue.getRawType(fraction);
                return ValueUtils.pack(
                        k_2.u(
                                PackedValue.getValue(fraction),
                                PackedValue.getValue(start),
                                stop
                        ), packedFraction);
            }
        }
    }

    /**
     * Returns x below 0.5 and y from 0.5 up, so 0.5 itself gives y; a NaN f fails the comparison
     * and also yields y.
     */
    public static final Object selectByThreshold(float f, Object x, Object y) {
        if (f < 0.5) {
            return x;
        }
        return y;
    }

    /**
     * Bit 2 of n marks context as defaulted, in which case MainDispatcher replaces whatever was
     * passed; collectStateFlowAsState passes 0, so its context is kept. A state holder is
     * remembered per call site and seeded with objectValue only on first composition.
     * Effects.launchedEffect receives the flow, the context and a CollectAsyncEffect holding the
     * collector and that holder, and the same holder is returned on every recomposition.
     */
    public static final FavoriteModel collectAsStateValue(
            CoroutineScope collectAsState,
            Object objectValue,
            CoroutineContextProvider context,
            Composer composer, int n
    ) {
        FavoriteModel modelState;
        Intrinsics.checkNotNullParameter(collectAsState, "<this>");
        composer.startReplaceableGroup(2062127072);
        if ((n & 2) != 0) {
            context = MainDispatcher.INSTANCE;
        }
        // Keep the latest value from the flow
        CollectAsStateSource collector = new CollectAsStateSource(context, collectAsState, null);
        composer.startReplaceableGroup(-1870531010);
        composer.startReplaceableGroup(-3687241);
        Object elementState = composer.rememberedValue();
        if (elementState == Composer.Companion.EMPTY) {
            Object provider = createStateHolder(objectValue);
            composer.updateRememberedValue(provider);
            elementState = provider;
        }

        composer.endReplaceableGroup();
        FavoriteModel providerPolicy =
                (FavoriteModel) elementState;

        Effects.launchedEffect(collectAsState, context, new CollectAsyncEffect(
                collector,
                providerPolicy,
                null
        ), composer);
        // Closes the group around the effect and then the method's outer group, matching the two
        // starts in reverse order.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        modelState = providerPolicy;
        return modelState;
    }

    /**
     * Seeds the state with flow.getValue(), so the first composition already reads the flow's
     * current value; MainDispatcher is passed explicitly and kept because n is 0.
     */
    public static final FavoriteModel collectStateFlowAsState(StateFlow flow, Composer composer) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        composer.startReplaceableGroup(2062126548);
        MainDispatcher context = MainDispatcher.INSTANCE;
        FavoriteModel state = collectAsStateValue(flow, flow.getValue(), context, composer, 0);
        composer.endReplaceableGroup();
        return state;
    }

    public static final ProducedFlow produceState(Function0 flow) {
        CollectSourceState state = new CollectSourceState(flow, null);
        return new ProducedFlow<>(state);
    }

    /**
     * Loads a painter from a resource: an Android vector asset is parsed into a vector image,
     * cached per theme and remembered; other resources are loaded as bitmaps.
     * @param id the resource id for the XML/VD resource
     */
    public static final Painter loadVectorPainter(
            int id,
            Composer composer
    ) {
        // Any Throwable, the checked XmlPullParserException from parsing included, is rethrown
        // unchanged through sneakyThrow, since the method declares no checked exceptions.
        try {
            Painter vectorPainter;
            composer.startReplaceableGroup(-738265664);

            Context context = (Context) composer.consume(
                    e0_2.b_4);
            Resources resources = context.getResources();
            composer.startReplaceableGroup(-3687241);
            // One TypedValue is remembered per call site and refilled by getValue on each
            // composition, so repeated compositions reuse the same object.
            Object elementState = composer.rememberedValue();
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            Object cached = elementState;
            if (elementState == empty) {
                Object typedValue = new TypedValue();
                composer.updateRememberedValue(typedValue);
                cached = typedValue;
            }

            composer.endReplaceableGroup();

            TypedValue typedValue = (TypedValue) cached;
            // resolveRefs true follows resource references to the final value; for a file resource
            // typedValue.string holds its path, and an .xml suffix selects the vector branch. A
            // null string falls to the bitmap branch.
            resources.getValue(id, typedValue, true);
            CharSequence string = typedValue.string;
            VectorCache.Entry entry = null;

            if (string != null && StringsKt.endsWith(string, ".xml")) {
                composer.startReplaceableGroup(-738265321);
                Resources.Theme theme = context.getTheme();
                Intrinsics.checkNotNullExpressionValue(theme, "context.theme");
                composer.startReplaceableGroup(-995791636);
                VectorCache cache = (VectorCache) composer.consume(e0_2.c_4);
                // Cache entries are keyed by theme and id, so the same resource under another
                // theme is parsed and cached separately.
                VectorCache.Key key = new VectorCache.Key(theme, id);

                // The map holds weak references, so an entry may be cleared by the garbage
                // collector; value.get() then returns null and the resource is parsed again.
                Reference value = (Reference) cache.map.get(key);
                if (value != null) {
                    entry = (VectorCache.Entry) value.get();
                }

                if (entry == null) {
                    XmlResourceParser parser = resources.getXml(id);
                    Intrinsics.checkNotNullExpressionValue(parser, "res.getXml(id)");
                    int next;
                    // Skips prolog events to the first start tag; reaching END_DOCUMENT first
                    // means the file has no elements and is rejected.
                    do {
                        next = parser.next();
                    } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT);
                    if (next != XmlPullParser.START_TAG) {
                        throw new XmlPullParserException("No start tag found");
                    }
                    if (!Intrinsics.areEqual(parser.getName(), "vector")) {
                        throw new IllegalArgumentException(
                                "Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG");
                    }

                    AttributeSet att = Xml.asAttributeSet(parser);
                    VectorAttrParser vectorAttrParser = new VectorAttrParser(parser);
                    Intrinsics.checkNotNullExpressionValue(att, "attrs");
                    TypedArray a = vectorAttrParser.obtainAttributes(
                            resources,
                            theme,
                            att,
                            AttributeSets.VECTOR
                    );
                    // Viewport sizes default to 0 when absent, which the checks below reject along
                    // with negative values.
                    float viewportWidth = vectorAttrParser.getNamedFloat(a, "viewportWidth", 7, 0.0f);
                    float viewportHeight = vectorAttrParser.getNamedFloat(a, "viewportHeight", 8, 0.0f);

                    if (viewportWidth <= 0) {
                        throw new XmlPullParserException(Intrinsics.stringPlus(
                                "<VectorGraphic> tag requires viewportWidth > 0",
                                a.getPositionDescription()
                        ));
                    } else if (viewportHeight <= 0) {
                        throw new XmlPullParserException(Intrinsics.stringPlus(
                                "<VectorGraphic> tag requires viewportHeight > 0",
                                a.getPositionDescription()
                        ));
                    }

                    // Width and height come back in pixels. The changing configurations are merged
                    // after each read, so vectorAttrParser.config, stored with the cache entry,
                    // collects every configuration these values depend on.
                    float width = a.getDimension(3, 0.0f);
                    vectorAttrParser.updateConfigurations(a.getChangingConfigurations());
                    float height = a.getDimension(2, 0.0f);
                    vectorAttrParser.updateConfigurations(a.getChangingConfigurations());
                    long tintColor = ColorConstants.UNSPECIFIED;

                    // A tint is taken only when the attribute is present and its type is not 2,
                    // TypedValue.TYPE_ATTRIBUTE; the tint is then the default color of the
                    // resolved list, and otherwise stays ColorConstants.UNSPECIFIED.
                    if (a.hasValue(1)) {
                        TypedValue typedValue2 = new TypedValue();
                        a.getValue(1, typedValue2);
                        if (typedValue2.type != 2) {
                            ColorStateList colorStateList = TypedArrayUtils.getColorStateList(a, parser, theme);

                            vectorAttrParser.updateConfigurations(a.getChangingConfigurations());

                            if (colorStateList != null) {
                                tintColor = k_2.b(colorStateList.getDefaultColor());
                            }
                        }
                    }

                    // Tint modes map to blend codes: -1 (absent) and 5 give 5, 3 gives 3, 9 gives
                    // 9, 14 gives 13, 15 gives 14 and 16 gives 12; any other value keeps 5.
                    int tintMode = a.getInt(6, -1);
                    vectorAttrParser.updateConfigurations(a.getChangingConfigurations());
                    int defBlendMode = 5;

                    if (tintMode == -1) {
                        defBlendMode = 5;
                    } else if (tintMode == 3) {
                        defBlendMode = 3;
                    } else if (tintMode != 5) {
                        if (tintMode == 9) {
                            defBlendMode = 9;
                        } else {
                            switch (tintMode) {
                                case 14:
                                    defBlendMode = 13;
                                    break;
                                case 15:
                                    defBlendMode = 14;
                                    break;
                                case 16:
                                    defBlendMode = 12;
                                    break;
                            }
                        }
                    }

                    // Dividing by density turns pixels into density-independent units: 48 px at
                    // density 2.0 gives 24.
                    float width2 = width / resources.getDisplayMetrics().density;
                    float height2 = height / resources.getDisplayMetrics().density;
                    // Recycled only after every vector attribute has been read; a must not be used
                    // after this point.
                    a.recycle();

                    VectorImage.Builder builder = new VectorImage.Builder(
                            null,
                            width2,
                            height2,
                            viewportWidth,
                            viewportHeight,
                            tintColor,
                            defBlendMode,
                            1
                    );
                    // Counts clip-path groups opened since the last group end tag, so that end tag
                    // can close them along with the group.
                    int depth = 0;

                    // The parser is still on the vector start tag, so the first pass inspects it
                    // and skips it; the loop stops at END_DOCUMENT or at an end tag below depth 1.
                    while (true) {
                        boolean bool = parser.getEventType() == XmlPullParser.END_DOCUMENT;
                        if (!bool) {
                            bool = parser.getDepth() < 1 && parser.getEventType() == XmlPullParser.END_TAG;
                        }

                        if (bool) {
                            break;
                        }

                        int eventType = vectorAttrParser.parser.getEventType();
                        if (eventType == XmlPullParser.START_TAG) {
                            String tagName = vectorAttrParser.parser.getName();
                            if (tagName != null) {
                                // Switches on the name's hash and confirms with equals; unknown
                                // tags, vector among them, fall through and are skipped.
                                switch (tagName.hashCode()) {
                                    case 3433509:
                                        if (tagName.equals("path")) {
                                            TypedArray pathArray = vectorAttrParser.obtainAttributes(
                                                    resources,
                                                    theme,
                                                    att,
                                                    AttributeSets.PATH
                                            );
                                            // pathData is required; a path without it fails the
                                            // whole load.
                                            if (!TypedArrayUtils.hasAttribute(vectorAttrParser.parser, "pathData")) {
                                                throw new IllegalArgumentException("No path data available");
                                            }
                                            String pathName = vectorAttrParser.getString(pathArray, 0);
                                            if (pathName == null) {
                                                pathName = "";
                                            }
                                            List<PathNode> pathNodes = PathParser.parse(vectorAttrParser.getString(pathArray, 2));
                                            PathColor fillColor = vectorAttrParser.getNamedColor(
                                                    pathArray,
                                                    theme,
                                                    "fillColor",
                                                    1
                                            );
                                            float fillAlpha = vectorAttrParser.getNamedFloat(
                                                    pathArray,
                                                    "fillAlpha",
                                                    12,
                                                    1.0f
                                            );
                                            int lineCap = vectorAttrParser.getNamedInt(
                                                    pathArray,
                                                    "strokeLineCap",
                                                    8,
                                                    -1
                                            );

                                            // Cap codes: 1 and 2 pass through, and every other
                                            // value, the absent default -1 included, becomes 0.
                                            int cap;
                                            if (lineCap != 0) {
                                                if (lineCap == 1) {
                                                    cap = 1;
                                                } else if (lineCap == 2) {
                                                    cap = 2;
                                                } else {
                                                    cap = 0;
                                                }
                                            } else {
                                                cap = 0;
                                            }

                                            int lineJoin = vectorAttrParser.getNamedInt(
                                                    pathArray,
                                                    "strokeLineJoin",
                                                    9,
                                                    -1
                                            );

                                            // Join codes: 0 gives 0, 1 gives 1, and anything else,
                                            // the default -1 included, gives 2.
                                            int join = lineJoin != 0 ? lineJoin != 1 ? 2 : 1 : 0;
                                            float strokeMiterLimit = vectorAttrParser.getNamedFloat(
                                                    pathArray,
                                                    "strokeMiterLimit",
                                                    10,
                                                    1.0f
                                            );
                                            PathColor strokeColor = vectorAttrParser.getNamedColor(
                                                    pathArray,
                                                    theme,
                                                    "strokeColor",
                                                    3
                                            );
                                            float strokeAlpha = vectorAttrParser.getNamedFloat(
                                                    pathArray,
                                                    "strokeAlpha",
                                                    11,
                                                    1.0f
                                            );
                                            float strokeWidth = vectorAttrParser.getNamedFloat(
                                                    pathArray,
                                                    "strokeWidth",
                                                    4,
                                                    1.0f
                                            );
                                            float trimPathEnd = vectorAttrParser.getNamedFloat(
                                                    pathArray,
                                                    "trimPathEnd",
                                                    6,
                                                    1.0f
                                            );
                                            float trimPathOffset = vectorAttrParser.getNamedFloat(
                                                    pathArray,
                                                    "trimPathOffset",
                                                    7,
                                                    0.0f
                                            );
                                            float trimPathStart = vectorAttrParser.getNamedFloat(
                                                    pathArray,
                                                    "trimPathStart",
                                                    5,
                                                    0.0f
                                            );
                                            int fillType = vectorAttrParser.getNamedInt(
                                                    pathArray,
                                                    "fillType",
                                                    13,
                                                    0
                                            );

                                            pathArray.recycle();
                                            // fillType 0 stays 0 and any other value becomes 1.
                                            builder.addPath(
                                                    fillAlpha,
                                                    strokeAlpha,
                                                    strokeWidth,
                                                    strokeMiterLimit,
                                                    trimPathStart,
                                                    trimPathEnd,
                                                    trimPathOffset,
                                                    fillType == 0 ? 0 : 1,
                                                    cap,
                                                    join,
                                                    PaintUtils.toBrush(fillColor),
                                                    PaintUtils.toBrush(strokeColor),
                                                    pathName,
                                                    pathNodes
                                            );
                                        }
                                        break;
                                    case 98629247:
                                        if (tagName.equals("group")) {
                                            TypedArray groupArray = vectorAttrParser.obtainAttributes(
                                                    resources,
                                                    theme,
                                                    att,
                                                    AttributeSets.GROUP
                                            );
                                            float rotation = vectorAttrParser.getNamedFloat(
                                                    groupArray,
                                                    "rotation",
                                                    5,
                                                    0.0f
                                            );

                                            // Pivots are read directly from the array, without the
                                            // named lookup the other group attributes use, each
                                            // followed by the configuration merge.
                                            float pivotX = groupArray.getFloat(1, 0.0f);
                                            vectorAttrParser.updateConfigurations(groupArray.getChangingConfigurations());
                                            float pivotY = groupArray.getFloat(2, 0.0f);
                                            vectorAttrParser.updateConfigurations(groupArray.getChangingConfigurations());
                                            float scaleX = vectorAttrParser.getNamedFloat(
                                                    groupArray,
                                                    "scaleX",
                                                    3,
                                                    1.0f
                                            );
                                            float scaleY = vectorAttrParser.getNamedFloat(
                                                    groupArray,
                                                    "scaleY",
                                                    4,
                                                    1.0f
                                            );
                                            float translateX = vectorAttrParser.getNamedFloat(
                                                    groupArray,
                                                    "translateX",
                                                    6,
                                                    0.0f
                                            );
                                            float translateY = vectorAttrParser.getNamedFloat(
                                                    groupArray,
                                                    "translateY",
                                                    7,
                                                    0.0f
                                            );
                                            String groupName = vectorAttrParser.getString(groupArray, 0);
                                            if (groupName == null) {
                                                groupName = "";
                                            }

                                            groupArray.recycle();
                                            int marker = PathParser.MARKER;
                                            // A group from a group tag carries no clip nodes, so
                                            // the empty list is passed.
                                            builder.addGroup(
                                                    groupName,
                                                    rotation,
                                                    pivotX,
                                                    pivotY,
                                                    scaleX,
                                                    scaleY,
                                                    translateX,
                                                    translateY,
                                                    EmptyList.INSTANCE
                                            );
                                        }
                                        break;
                                    case -1649314686:
                                        if (tagName.equals("clip-path")) {
                                            TypedArray clipArray = vectorAttrParser.obtainAttributes(
                                                    resources,
                                                    theme,
                                                    att,
                                                    AttributeSets.CLIP_PATH
                                            );
                                            String clipName = vectorAttrParser.getString(clipArray, 0);

                                            if (clipName == null) {
                                                clipName = "";
                                            }

                                            List<PathNode> clipNodes = PathParser.parse(vectorAttrParser.getString(clipArray, 1));
                                            clipArray.recycle();
                                            // A clip-path opens a group with zero rotation and
                                            // pivot, scale 1 and no translation that holds only
                                            // the clip nodes; it stays open until the enclosing
                                            // group's end tag.
                                            builder.addGroup(
                                                    clipName,
                                                    0.0f,
                                                    0.0f,
                                                    0.0f,
                                                    1.0f,
                                                    1.0f,
                                                    0.0f,
                                                    0.0f,
                                                    clipNodes
                                            );
                                            depth++;
                                        }
                                        break;
                                }
                            }
                        } else if (eventType == XmlPullParser.END_TAG && Intrinsics.areEqual(
                                "group",
                                vectorAttrParser.parser.getName()
                        )) {
                            // Close the group together with the clip-path groups opened inside it
                            depth++;
                            // The extra increment above counts the group itself: a group holding
                            // two clip-paths ends with depth 3, so clearGroup runs three times.
                            int closed = 0;
                            while (closed < depth) {
                                closed++;
                                builder.clearGroup();
                            }

                            depth = 0;
                        }

                        parser.next();
                    }

                    // The entry is cached only through a weak reference; the local variable keeps
                    // the image reachable while it is used below.
                    entry = new VectorCache.Entry(
                            builder.build(),
                            vectorAttrParser.config
                    );
                    cache.map.put(key, new WeakReference<>(entry));
                }

                VectorImage image = entry.image;
                composer.endReplaceableGroup();
                vectorPainter = VectorPainters.rememberVectorPainter(image, composer);
            } else {
                // Non-XML resources are decoded as bitmaps and remembered; the bitmap is reloaded
                // when the resource path or id changed since the last composition or when the slot
                // is still empty.
                composer.startReplaceableGroup(-738265196);
                Integer idBox = id;
                composer.startReplaceableGroup(-3686552);
                // The non-short-circuit | makes both changed calls run every time, so each
                // argument is compared and recorded even when the first already changed.
                boolean invalid = composer.changed(string) | composer.changed(idBox);
                Object element = composer.rememberedValue();

                if (invalid || element == empty) {
                    try {
                        element = ResourceLoader.loadImageBitmap(resources, id);
                    } catch (Throwable e) {
                        throw new IllegalArgumentException(
                                "Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG");
                    }
                    composer.updateRememberedValue(element);
                }

                composer.endReplaceableGroup();
                VectorResource bitmap = (VectorResource) element;
                vectorPainter = new BitmapPainter(bitmap);
            }
            // Closes the branch group and then the method's outer group, matching the starts in
            // reverse order for either branch.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            return vectorPainter;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Identical functions are equivalent, and two distinct functions in the same container never
     * are. Otherwise the containers must pass areEquivalentWithCallables with the supplied
     * function and strict flag, and then both functions must report the same index.
     */
    public boolean areEquivalentCallables(
            FunctionDescriptor first,
            FunctionDescriptor second,
            boolean strict,
            Function2 equivalentCallables
    ) {
        boolean areEquivalentCallables;
        Intrinsics.checkNotNullParameter(first, "a");
        Intrinsics.checkNotNullParameter(second, "b");
        Intrinsics.checkNotNullParameter(equivalentCallables, "equivalentCallables");

        if (Intrinsics.areEqual(first, second)) {
            return true;
        }

        if (Intrinsics.areEqual(first.getContainingDeclaration(), second.getContainingDeclaration())) {
            return false;
        }

        if (!this.areEquivalentWithCallables(first, second, equivalentCallables, strict)) {
            areEquivalentCallables = false;
        } else {
            boolean indexEquality = true;

            // For example, containers judged equivalent but indexes 0 and 1 still give false.
            int aIndex = first.getIndex();
            int bIndex = second.getIndex();
            if (aIndex != bIndex) {
                indexEquality = false;
            }
            areEquivalentCallables = indexEquality;
        }

        return areEquivalentCallables;
    }

    /**
     * A descriptor that is not a fake override returns its own source at once. A fake override is
     * replaced by the single member it overrides, repeatedly, until a real declaration is reached;
     * if one overrides no member or several, singleOrNull yields null and so does this method.
     */
    public static OriginalDescriptor getOriginalDescriptor(CallableDescriptor descriptor) {
        // Follow fake overrides while each has exactly one overridden descriptor
        while (descriptor instanceof CallableMemberDescriptor) {
            CallableMemberDescriptor memberDescriptor = (CallableMemberDescriptor) descriptor;
            if (memberDescriptor.getKind() !=
                CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
                break;
            }
            Collection overriddenDescriptors = memberDescriptor.getOverriddenDescriptors();
            Intrinsics.checkNotNullExpressionValue(
                    overriddenDescriptors,
                    "overriddenDescriptors"
            );

            // The cast expects each overridden descriptor to be a CallableMemberDescriptor.
            descriptor = (CallableMemberDescriptor) ListUtils.singleOrNull(overriddenDescriptors);
            if (descriptor == null) {
                return null;
            }
        }

        return descriptor.getSource();
    }

    /**
     * Same delegate as clipToBounds, but passing the non-null shape and a different final flag
     * value.
     */
    public static final Modifier clipWithShape(Modifier modifier, Shape shape) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Intrinsics.checkNotNullParameter(shape, "shape");
        return androidx.activity.l_2.A(
                modifier,
                0.0f,
                0.0f,
                shape,
                true,
                10239
        );
    }

    /**
     * Single-round form of fieldSquareRepeated: b_2.k3 fills the 16-limb scratch array from x and
     * fieldReduce writes the eight result limbs to z.
     */
    public static void fieldSquare(int[] x, int[] z)
    {
        int[] tt = new int[16];
        android.support.v4.media.b_2.k3(x, tt);
        fieldReduce(tt, z);
    }

    /**
     * Copies source characters from sourceFrom up to, not including, sourceTo into target starting
     * at targetFrom: for source hello, targetFrom 2, sourceFrom 1 and sourceTo 3, target[2]
     * becomes e and target[3] becomes l. sourceTo at or below sourceFrom copies nothing.
     */
    public static final void copyChars(
            String source, char[] target, int targetFrom,
            int sourceFrom, int sourceTo
    ) {
        for (int i = sourceFrom; i < sourceTo; ++i) {
            // No range checks are made here; a bad index fails inside charAt or the array store,
            // after the earlier characters were already copied.
            target[targetFrom + i - sourceFrom] = source.charAt(i);
        }
    }

    /**
     * Joins elements with a comma and no prefix or suffix: the list a, 1, null gives a,1,null.
     * Text elements are appended as they are, Character values as a single char, and everything
     * else through String.valueOf.
     */
    public static String joinToStringFast(List list) {
        try {
            Intrinsics.checkNotNullParameter(list, "<this>");
            StringBuilder builder = new StringBuilder();
            ((Appendable) builder).append((CharSequence) "");
            int size = list.size();
            int count = 0;
            int next;
            for (int index = 0; index < size; index = next) {
                next = index + 1;
                Object element = list.get(index);
                boolean isText = true;
                // count rises before each element is written, so a comma precedes every element
                // but the first, Character elements included even though they leave through
                // continue.
                if (++count > 1) {
                    ((Appendable) builder).append((CharSequence) ",");
                }
                // A null element keeps isText true and is appended as a null CharSequence, which
                // StringBuilder writes as null.
                if (element != null) {
                    isText = element instanceof CharSequence;
                }
                CharSequence sequence;
                if (isText) {
                    sequence = (CharSequence) element;
                } else {
                    if (element instanceof Character) {
                        ((Appendable) builder).append(((Character) element).charValue());
                        continue;
                    }
                    sequence = String.valueOf(element);
                }
                ((Appendable) builder).append(sequence);
            }
            ((Appendable) builder).append((CharSequence) "");
            String s = builder.toString();
            Intrinsics.checkNotNullExpressionValue(s, "fastJoinTo(StringBuilder\u2026form)\n        .toString()");
            return s;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Binary search for the segment whose start is the largest one not above pos; it expects
     * segments sorted by ascending start. For starts 0, 5 and 10 and pos 7: middle 1 has start 5
     * below 7, low becomes 2, 7 is below start 10, so middle 1 is returned.
     */
    public static final int findSegmentIndex(SegmentList list, int pos) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Positions outside 0 to getTotalSize() - 1 skip the search and reach the
        // IndexOutOfBoundsException at the end.
        if (pos >= 0 && pos < list.getTotalSize()) {
            int index = pos;
            List segments = list.getSegments();

            // The largest offset <= pos
            int low = 0;
            int high = CollectionUtils.lastIndex(segments);

            while (low < high) {
                int middle = ((high - low) / 2) + low;
                int index2 = ((Segment) segments.get(middle)).start;
                if (index2 != index) {
                    if (index2 >= index) {
                        high = middle - 1;
                        continue;
                    }
                    low = middle + 1;
                    // low now sits just past middle; if pos is below that segment's start, middle
                    // is the answer and the code falls through to take it, otherwise the search
                    // goes on in the upper half.
                    if (index >= ((Segment) segments.get(low)).start) {
                        continue;
                    }
                }
                low = middle;
                break;
            }

            return low;
        }

        throw new IndexOutOfBoundsException(
                StringBuilders.of("Index ", pos, ", size ").append(list.getTotalSize()).toString());

    }

    /**
     * Returns the value only when the entity's data is a SemanticsValue; any other data, null
     * included, gives null.
     */
    public static final Object getNodeValue(SemanticsEntity semanticsEntity) {
        Intrinsics.checkNotNullParameter(semanticsEntity, "<this>");
        Object obj = semanticsEntity.getData();
        SemanticsValue object = (SemanticsValue) (!(obj instanceof SemanticsValue) ? null : obj);
        return object != null ? object.getValue() : null;
    }

    public static Animatable animatableOf(float value) {
        return new Animatable<>(value, Easings.DEFAULT_EASING, 0.01f);
    }

    /**
     * Flag bits choose defaults: 4 resets config to 0, 8 turns hasAlpha on and 0x10 picks the
     * default color space. The int config is turned into a Bitmap.Config for the pre-26 path.
     */
    public static c1.ImageBitmap createImageBitmap(
            int width, int height,
            int config, int flags
    ) {
        c1.ImageBitmap imagebMap;
        boolean hasAlpha = false;
        if (((flags & 4) != 0)) {
            config = 0;
        }
        if ((flags & 8) != 0) {
            hasAlpha = true;
        }

        d1.ColorSpace colorSpace;
        if ((flags & 0x10) != 0) {
            colorSpace = d1.ColorSpaces.DEFAULT;
        } else {
            colorSpace = null;
        }
        Intrinsics.checkNotNullParameter(
                colorSpace,
                "colorSpace"
        );

        Bitmap.Config bitmapConfig = c1.BitmapConfigs.toBitmapConfig(config);
        Bitmap bitmap = null;
        // API 26 and later go through the helper, which also takes the color space; older releases
        // use Bitmap.createBitmap, which has no color space argument, and set the alpha flag
        // afterwards.
        if (Build.VERSION.SDK_INT >= 26) {
            bitmap = c1.BitmapFactoryHelper.createBitmap(
                    width,
                    height,
                    config,
                    hasAlpha,
                    colorSpace
            );

        } else {
            bitmap = Bitmap.createBitmap(
                    (DisplayMetrics) null,
                    width,
                    height,
                    bitmapConfig
            );

            Intrinsics.checkNotNullExpressionValue(
                    bitmap,
                    "createBitmap(\n          \u2026   bitmapConfig\n        )"
            );

            bitmap.setHasAlpha(hasAlpha);
        }
        imagebMap = new c1.ImageBitmap(bitmap);
        return imagebMap;
    }

    /**
     * Applies the enabled or disabled setting read from the node's modifier-local properties, then
     * repeats for every child, so a whole subtree is updated depth first with each parent before
     * its descendants.
     */
    public static final void updateModifierLocals(LayoutNode updateModifierLocals) {
        ModifierLocalMap map = ((ModifierNodeBase) updateModifierLocals.modifier).readScope;
        if (map == null) {
            // The read scope must be set before this runs; the helper throws, so the following
            // throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("modifierLocalReadScope");
            throw null;
        }
        ModifierLocalProperties properties = (ModifierLocalProperties) map.read(ModifierLocalKeys.PROPERTIES);
        Intrinsics.checkNotNullParameter(properties, "properties");
        if (properties.isEnabled()) {
            IntentFactory.applyEnabled(
                    updateModifierLocals);
        } else {
            IntentFactory.applyDisabled(
                    updateModifierLocals);
        }
        List<LayoutNode> children = updateModifierLocals.collectChildren(false);
        int i = 0;
        int size2 = children.size();
        while (i < size2) {
            LayoutNode layoutNode = children.get(i);
            updateModifierLocals(layoutNode);
            i++;
        }
    }

    /**
     * Appends a TestTagElement after the existing chain, keeping every earlier modifier; tag
     * itself is not null-checked here.
     */
    public static final Modifier testTag(Modifier testTag, String tag) {
        Intrinsics.checkNotNullParameter(testTag, "<this>");
        j1_2.a inspectorInfo = j1_2.a_5;
        return testTag.then(new TestTagElement(tag));
    }

    /**
     * True when any one of font family, style or weight is set; no other style field is consulted.
     */
    public static final boolean hasFontAttributes(SemanticsTarget style) {
        Intrinsics.checkNotNullParameter(style, "<this>");
        return style.fontFamily != null || style.fontStyle != null || style.fontWeight != null;
    }

    /**
     * Appends to list, in child order, the first semantics wrapper of each child; a child with one
     * is not searched further, while a child without one is searched recursively. An empty child
     * vector adds nothing.
     */
    public static final void collectSemanticsWrappers(UiNode node, List list) {
        MutableVector children = node.getChildren();
        int size = children.size;
        if (size > 0) {
            int i = 0;
            Object[] content = children.content;
            do {
                UiNode child = (UiNode) content[i];
                SemanticsWrapper wrapper = findSemanticsWrapper(child);
                if (wrapper != null) {
                    list.add(wrapper);
                } else {
                    collectSemanticsWrappers(child, list);
                }
            } while (++i < size);
        }
    }

    /**
     * Walks the wrapper chain from its first element and returns the first semantics wrapper whose
     * configuration merges descendants; wrappers that do not merge are passed over, and null means
     * none in the chain does.
     */
    public static final SemanticsWrapper findMergingSemanticsWrapper(UiNode node) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        for (NodeWrapper wrapper = node.wrapperChain.first; wrapper != null; wrapper = wrapper.getWrapped()) {
            if (wrapper instanceof SemanticsWrapper) {
                SemanticsWrapper semanticsWrapper = (SemanticsWrapper) wrapper;
                if (semanticsWrapper.modifier.getConfiguration().mergeDescendants) {
                    return semanticsWrapper;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first semantics wrapper in chain order whatever its merge setting, or null when
     * the chain has none.
     */
    public static final SemanticsWrapper findSemanticsWrapper(UiNode node) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        SemanticsWrapper semanticsWrapper;
        for (NodeWrapper wrapper = node.wrapperChain.first; wrapper != null; wrapper = wrapper.getWrapped()) {
            if (wrapper instanceof SemanticsWrapper) {
                semanticsWrapper = (SemanticsWrapper) wrapper;
                return semanticsWrapper;
            }
        }
        semanticsWrapper = null;
        return semanticsWrapper;
    }

    // Copies the 3x3 matrix into a 4x4 column-major array
    public static final void setFrom(Matrix matrix, float[] values) {
        // values needs at least 16 entries. All nine inputs are read into locals first because the
        // outputs overlap them: values[1] receives skewY, which getValues put at values[3], and
        // values[3] is overwritten later.
        Intrinsics.checkNotNullParameter(values, "$this$setFrom");
        matrix.getValues(values);
        float scaleX = values[0];
        float skewX = values[1];
        float translateX = values[2];
        float skewY = values[3];
        float scaleY = values[4];
        float translateY = values[5];
        float persp0 = values[6];
        float persp1 = values[7];
        float persp2 = values[8];
        values[0] = scaleX;
        values[1] = skewY;
        values[2] = 0.0F;
        values[3] = persp0;
        values[4] = skewX;
        values[5] = scaleY;
        values[6] = 0.0F;
        values[7] = persp1;
        values[8] = 0.0F;
        values[9] = 0.0F;
        values[10] = 1.0F;
        values[11] = 0.0F;
        values[12] = translateX;
        values[13] = translateY;
        values[14] = 0.0F;
        values[15] = persp2;
    }

    /**
     * decimals is always 1, so the value is rounded to one decimal by scaling by 10: 2.46 scales
     * to 24.6, truncates to 24, the remainder 0.6 rounds up to 25, and 2.5 is returned as text.
     */
    public static final String formatRounded(float value) {
        int decimals = Math.max(1, 0);
        float factor = (float) Math.pow(10.0F, decimals);
        float scaled = value * factor;
        int truncated = (int) scaled;
        float rounded = (scaled - truncated >= 0.5F ? truncated + 1 : truncated) / factor;
        return decimals > 0 ? String.valueOf(rounded) : String.valueOf((int) rounded);
    }

    /**
     * Builds a packed text range around position. An empty text gives the collapsed range at
     * position; position 0 gives 0 to 1, or 1 to 0 when reversed; position equal to length gives
     * length to length - 1, or length - 1 to length when reversed.
     */
    public static final long rangeAround(int position, int length, boolean reversed, boolean forward) {
        if (length == 0) {
            return TextRanges.of(position, position);
        }
        if (position == 0) {
            return reversed ? TextRanges.of(1, 0) : TextRanges.of(0, 1);
        }
        if (position == length) {
            int previous = length - 1;
            return reversed ? TextRanges.of(previous, length) : TextRanges.of(length, previous);
        }
        // Inside the text, position 3 with reversed false gives 3 to 2 when forward is true and 3
        // to 4 when it is false; with reversed true the ends swap, so forward true gives 4 to 3.
        return reversed ? TextRanges.of(!forward ? position - 1 : position + 1, position)
                : TextRanges.of(position, !forward ? position + 1 : position - 1);
    }

    /**
     * The cast to the type parameter is erased, so any Throwable, checked ones included, leaves
     * unchanged without being declared; the method never returns, and its return type lets callers
     * write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
