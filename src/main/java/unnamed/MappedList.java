package unnamed;

import java.util.AbstractList;
import java.util.List;

/** Live view of a list with each element passed through a mapper on read. */
public class MappedList extends AbstractList {
    public final List source;
    public final ListMapper mapper;

    public MappedList(List source, ListMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Object get(int index) {
        return mapper.apply(source.get(index));
    }

    @Override
    public int size() {
        return source.size();
    }

    @Override
    public Object remove(int index) {
        // The removal goes to the source, so the view shrinks too. The removed element comes back
        // mapped, just as get returns it.
        return mapper.apply(source.remove(index));
    }
}
