/*
 * Success outcome that carries output data, initially WorkData.EMPTY, with equality and hashing
 * based only on that data.
 */
package unnamed;

public final class SuccessResult extends WorkResult {
    public final WorkData outputData;

    public SuccessResult()
    {
        super();
        outputData = WorkData.EMPTY;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        // The class must match exactly, so only another SuccessResult with equal output data is
        // equal.
        if(obj == null || SuccessResult.class != obj.getClass())
        {
            return false;
        } else
        {
            return outputData.equals(((SuccessResult)obj).outputData);
        }
    }

    @Override
    public final int hashCode()
    {
        // The class name hash times 31, plus the data hash.
        return outputData.hashCode() + SuccessResult.class.getName().hashCode() * 31;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("Success {mOutputData=")).append(outputData).append('}').toString();
    }
}
