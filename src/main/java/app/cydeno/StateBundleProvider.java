/*
 * Produces a saved-state Bundle from one of three sources. Kind 0 writes a HostActivity's result
 * registry. Kind 1 converts a map of lists into parcelable array lists. Any other kind first
 * pushes the handle's flow values and nested providers through handle.C, then bundles its regular
 * map. Each call builds a fresh Bundle from the source's current contents.
 */
package app.cydeno;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import va.n0_2;

// Saves state into a Bundle; kind selects which owner is saved
public final class StateBundleProvider implements y5.d_2 {
    /**
     * Cast according to kind inside a; a source of the wrong type for its kind fails there with
     * ClassCastException.
     */
    public final Object source;
    public final int kind;

    @Override
    public final Bundle a() {
        switch (this.kind) {
            case 0: {
                HostActivity activity = (HostActivity) this.source;
                Bundle sis = new Bundle();
                ResultRegistry registry = activity.resultRegistry;
                LinkedHashMap requestCodes = registry.requestCodesByKey;
                // Request codes and keys are saved as two lists built from the same LinkedHashMap,
                // so both follow its iteration order and index i in each list belongs to the same
                // registration.
                sis.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(requestCodes.values()));
                sis.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>((Collection) requestCodes.keySet()));
                sis.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.launchedKeys));
                // Wraps pendingResults in a new Bundle, so later additions to or removals from the
                // registry's bundle do not change the saved one.
                sis.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.pendingResults));
                return sis;
            }
            case 1: {
                Map saved = ((k2.j_2) this.source).d();
                Bundle bundle = new Bundle();
                Iterator entries = saved.entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    String key = (String) entry.getKey();
                    List values = (List) entry.getValue();
                    ArrayList list;
                    // An existing ArrayList is passed through as is; any other List is copied,
                    // because putParcelableArrayList takes an ArrayList.
                    if (values instanceof ArrayList) {
                        list = (ArrayList) values;
                    } else {
                        list = new ArrayList<>(values);
                    }

                    bundle.putParcelableArrayList(key, list);
                }

                return bundle;
            }
            default: {
                c7.d_2 handle = (c7.d_2) this.source;
                // Iterates a copy made by toMap, so the loop is unaffected if handle.C changes the
                // live map.
                Map flows = MapsKt.toMap((LinkedHashMap) handle.N);
                Iterator flowEntries = flows.entrySet().iterator();

                while (flowEntries.hasNext()) {
                    Map.Entry entry = (Map.Entry) flowEntries.next();
                    String key = (String) entry.getKey();
                    // Each flow's current value is stored under its key through handle.C, which
                    // takes the value first and the key second.
                    handle.C(((n0_2) (va.y_2) entry.getValue()).getValue(), key);
                }

                Map providers = MapsKt.toMap((LinkedHashMap) handle.L);
                Iterator providerEntries = providers.entrySet().iterator();

                while (providerEntries.hasNext()) {
                    Map.Entry entry = (Map.Entry) providerEntries.next();
                    String key = (String) entry.getKey();
                    // Each nested provider's own a() runs here, and the Bundle it returns is
                    // stored under that provider's key.
                    handle.C(((y5.d_2) entry.getValue()).a(), key);
                }

                // Read only after both loops have run, so anything handle.C stored in this map is
                // included.
                LinkedHashMap regular = (LinkedHashMap) handle.s;
                Pair[] pairs;
                // An empty map yields an empty pairs array and therefore an empty Bundle.
                if (regular.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList list = new ArrayList<>(regular.size());
                    Iterator regularEntries = regular.entrySet().iterator();

                    while (regularEntries.hasNext()) {
                        Map.Entry entry = (Map.Entry) regularEntries.next();
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        list.add(new Pair(key, value));
                    }

                    pairs = (Pair[]) list.toArray(new Pair[0]);
                }

                // bundleOf turns each key-value pair into a Bundle entry; copyOf passes a fresh
                // copy of the array as the varargs.
                return BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
            }
        }
    }

    public StateBundleProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
