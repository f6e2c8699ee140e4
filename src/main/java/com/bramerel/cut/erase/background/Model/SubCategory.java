/*
 * Describes one filter inside a group: its file, thumbnail, short and full names, a colour string
 * and a link to the parent Filter. There is no constructor beyond the default, so each value is
 * null until assigned. toString lists every field, including the parent Filter.
 */
package com.bramerel.cut.erase.background.Model;

public class SubCategory {



    /**
     * Package-private, like categoryColor and filterThumb, so code in the same package can set it
     * without the setter.
     */
    String filterFile;

    public String getCategoryColor() {
        return categoryColor;
    }

    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }

    String categoryColor;
    String filterThumb;
    private String filterNameShort;

    private String filterNameFull;
    /**
     * Link to the parent group; nothing sets it automatically, so it is null until setFilter is
     * called.
     */
    private Filter filter;

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public String getFilterFile() {
        return filterFile;
    }

    public void setFilterFile(String filterFile) {
        this.filterFile = filterFile;
    }

    public String getFilterNameFull() {
        return filterNameFull;
    }

    public String getFilterNameShort() {
        return filterNameShort;
    }

    public String getFilterThumb() {
        return filterThumb;
    }

    public void setFilterNameFull(String filterNameFull) {
        this.filterNameFull = filterNameFull;
    }

    public void setFilterNameShort(String filterNameShort) {
        this.filterNameShort = filterNameShort;
    }

    public void setFilterThumb(String filterThumb) {
        this.filterThumb = filterThumb;
    }

    /**
     * Filter does not override toString, so the filter part prints Object's class-name-and-hash
     * form, or "null" when no parent is set.
     */
    @Override
    public String toString() {
        return "SubCategory{" +
                "filterThumb='" + filterThumb + '\'' +
                ", filterFile='" + filterFile + '\'' +
                ", categoryColor='" + categoryColor + '\'' +
                ", filterNameShort='" + filterNameShort + '\'' +
                ", filterNameFull='" + filterNameFull + '\'' +
                ", filter=" + filter +
                '}';
    }
}
