package filters;

import android.graphics.Bitmap;

import java.util.List;

/** Stand-in for GPUImage's GPUImageFilterGroup: runs its filters one after the other. */
public class ListFilter extends ImageFilter {
    private final List filters;

    public ListFilter(List filters) {
        this.filters = filters;
    }

    @Override
    public Bitmap render(Bitmap source) {
        Bitmap result = super.render(source);
        if (filters != null) {
            for (Object filter : filters) {
                result = ((ImageFilter) filter).render(result);
            }
        }
        return result;
    }
}
