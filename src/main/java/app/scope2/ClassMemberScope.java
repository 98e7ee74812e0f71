/*
 * Indexes a JavaClass's methods, properties and fields by name, keeping only the members accepted
 * by memberFilter. For interfaces it also drops methods shaped like toString(), hashCode() and
 * equals(Object). The constructor builds the three maps once, and the lookup methods read them,
 * returning null or an empty list for an unknown name. getFunctionNames and getPropertyNames
 * instead re-run the filters over jClass on each call, while getFieldNames returns the field map's
 * key-set view.
 */
package app.scope2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import a1.MapUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import cg.KotlinLambda;

import hh.JavaClass;
import hh.JavaClassifier;
import hh.JavaClassifierType;
import hh.JavaField;
import hh.JavaMember;
import hh.JavaMethod;
import hh.JavaProperty;
import hh.JavaType;
import hh.ValueParameter;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import pf.ListUtils;

import qh.FqName;
import qh.Name;

import ri.Sequence;
import ri.SequenceIterator;
import ri.SequencesKt;

public final class ClassMemberScope implements MemberScope {
    public final Function1<JavaMember,Boolean> memberFilter;
    public final JavaClass jClass;
    /**
     * Maps each Name to a List of all accepted overloads in encounter order; the property and
     * field maps hold one member per name.
     */
    public final LinkedHashMap functionsByName;
    public final LinkedHashMap propertiesByName;
    public final LinkedHashMap fieldsByName;
    /**
     * The constructor and getFunctionNames share this filter, so the map and the name set follow
     * the same rule.
     */
    public final Function1 nonObjectMethodFilter;

    public ClassMemberScope(JavaClass jClass, Function1<? super JavaMember, Boolean> memberFilter) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        Intrinsics.checkNotNullParameter(memberFilter, "memberFilter");
        this.jClass = jClass;
        this.memberFilter = (Function1<JavaMember, Boolean>) memberFilter;
        // Accepts methods passing memberFilter, except toString(), hashCode() and equals(Object)
        // when the containing class is an interface
        final class NonObjectMethodFilter extends KotlinLambda implements Function1 {
            public NonObjectMethodFilter() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                JavaMethod m = (JavaMethod) obj;
                Intrinsics.checkNotNullParameter(m, "m");
                boolean accepted = true;
                // A method that memberFilter rejects is dropped no matter what the Object-method
                // check would say.
                if (ClassMemberScope.this.memberFilter.invoke(m).booleanValue()) {
                    boolean isObjectMethod;
                    if (m.getContainingClass().isInterface()) {
                        String methodName = m.getName().asString();
                        switch (methodName) {
                            case "toString":
                            case "hashCode":
                                // Only the no-argument forms count as Object methods, so an
                                // interface's toString(int) is kept.
                                isObjectMethod = m.getValueParameters().isEmpty();
                                break;
                            case "equals": {
                                // equals counts only with exactly one parameter whose classifier
                                // type is a class named java.lang.Object; equals(String) or a
                                // two-argument equals is kept.
                                ValueParameter parameter = (ValueParameter) ListUtils.singleOrNull(m.getValueParameters());
                                JavaType type = parameter != null ? parameter.getType() : null;
                                JavaClassifierType classifierType = type instanceof JavaClassifierType ? (JavaClassifierType) type : null;
                                if (classifierType == null) {
                                    isObjectMethod = false;
                                } else {
                                    JavaClassifier classifier = classifierType.getClassifier();
                                    FqName fqName;
                                    // If the classifier is not a class or has no fqName, the
                                    // short-circuit makes the method count as a normal one.
                                    isObjectMethod = classifier instanceof JavaClass
                                            && (fqName = ((JavaClass) classifier).getFqName()) != null
                                            && Intrinsics.areEqual(fqName.asString(), "java.lang.Object");
                                }
                                break;
                            }
                            default:
                                isObjectMethod = false;
                                break;
                        }
                    } else {
                        // For classes that are not interfaces, every method accepted by
                        // memberFilter is kept.
                        isObjectMethod = false;
                    }
                    if (isObjectMethod) {
                        accepted = false;
                    }
                } else {
                    accepted = false;
                }
                return accepted;
            }
        }
        nonObjectMethodFilter = new NonObjectMethodFilter();
        Sequence filter = SequencesKt.filter(ListUtils.asSequence(jClass.methods()), nonObjectMethodFilter);
        {
            final LinkedHashMap linkedHashMap = new LinkedHashMap();
            SequenceIterator sequenceIterator = new SequenceIterator(filter);
            while (sequenceIterator.hasNext()) {
                Object next = sequenceIterator.next();
                Name name = ((JavaMethod) next).getName();
                Object value = linkedHashMap.get(name);
                // The first method with a given name creates its list; later overloads are
                // appended to it.
                if (value == null) {
                    value = new ArrayList();
                    linkedHashMap.put(name, value);
                }
                ((List) value).add(next);
            }
            functionsByName = linkedHashMap;
        }
        Sequence filter2 = SequencesKt.filter(ListUtils.asSequence(jClass.properties()), this.memberFilter);
        {
            final LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            SequenceIterator sequenceIterator2 = new SequenceIterator(filter2);
            while (sequenceIterator2.hasNext()) {
                Object next2 = sequenceIterator2.next();
                // If two properties share a name, the later one replaces the earlier.
                linkedHashMap2.put(((JavaProperty) next2).getName(), next2);
            }
            this.propertiesByName = linkedHashMap2;
        }
        Iterable iterable = jClass.fields();
        Function1 function1 = this.memberFilter;
        Collection arrayList = new ArrayList();
        for (Object e : iterable) {
            if ((Boolean) function1.invoke(e)) {
                arrayList.add(e);
            }
        }
        {
            // The initial capacity comes from the filtered field count through
            // MapUtils.mapCapacity and is never below 16.
            int size = MapUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            if (size < 16)
                size = 16;

            LinkedHashMap linkedHashMap3 = new LinkedHashMap(size);
            for (Object element : arrayList) {
                // As with properties, a later field with the same name overwrites the earlier one.
                linkedHashMap3.put(((JavaField) element).getName(), element);
            }

            this.fieldsByName = linkedHashMap3;
        }
    }

    /**
     * Built fresh on each call; the LinkedHashSet lists each overloaded name once, in first-seen
     * order.
     */
    public final Set getFunctionNames() {
        Sequence filter = SequencesKt.filter(ListUtils.asSequence(jClass.methods()), nonObjectMethodFilter);
        {
            final LinkedHashSet linkedHashSet = new LinkedHashSet();
            SequenceIterator sequenceIterator = new SequenceIterator(filter);
            while (sequenceIterator.hasNext()) {
                Object next;
                next = sequenceIterator.next();
                linkedHashSet.add(((JavaMethod) next).getName());
            }
            return linkedHashSet;
        }
    }

    public final Set getPropertyNames() {
        Sequence filter = SequencesKt.filter(ListUtils.asSequence(jClass.properties()), memberFilter);
        {
            final LinkedHashSet linkedHashSet = new LinkedHashSet();
            SequenceIterator sequenceIterator = new SequenceIterator(filter);
            while (sequenceIterator.hasNext()) {
                Object next = sequenceIterator.next();
                linkedHashSet.add(((JavaProperty) next).getName());
            }
            return linkedHashSet;
        }
    }

    /**
     * Returns null both for an unknown name and for a field that memberFilter rejected.
     */
    public final JavaField getField(Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return (JavaField) fieldsByName.get(name);
    }

    public final JavaProperty getProperty(Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return (JavaProperty) propertiesByName.get(name);
    }

    /**
     * Never returns null: an unknown name yields the shared EmptyList, and a known one yields the
     * stored list itself rather than a copy.
     */
    public final Collection getFunctions(Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Collection collection = (Collection) functionsByName.get(name);
        return collection == null ? EmptyList.INSTANCE : collection;
    }

    /**
     * This is the map's live key-set view, so changes made through it affect fieldsByName.
     */
    public final Set getFieldNames() {
        return fieldsByName.keySet();
    }
}
