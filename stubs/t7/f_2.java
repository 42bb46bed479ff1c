// Stand-in for an unidentified SDK composite (obfuscated t7.f_2) that NavigationUtils.collectDestinations fills:
// a() adds an entry (possibly null) and the entries are kept in the order added.
package t7;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final List<f_2> entries = new ArrayList<>();

    public void a(f_2 entry) {
        entries.add(entry);
    }
}
