// Stand-in for LitePal's ClusterQuery (not served): a where(...) query over DataSupport's in-memory rows.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, conditions);
    }
}
