/*
 * Checks under Robolectric that every field of five R classes whose id resolves names a resource
 * with the same entry name and with the type its nested class names, and that at least 125 such
 * resources exist.
 */
package draneria.watchbarcelonacat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyResourceHasTheIdOfItsRField() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int found = 0;
        for (Class<?> type : new Class<?>[] {R.color.class, R.drawable.class, R.id.class, R.layout.class, R.string.class}) {
            for (Field field : type.getFields()) {
                String name;
                try {
                    name = res.getResourceEntryName(field.getInt(null));
                } catch (Resources.NotFoundException e) {
                    // Ids the resource table can't resolve are skipped and not counted, so only
                    // the final threshold notices fields that resolve to nothing.
                    continue;
                }
                assertEquals(type.getSimpleName(), field.getName(), name);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(field.getInt(null)));
                found++;
            }
        }
        assertTrue("only " + found + " resources", found >= 125);
    }
}
