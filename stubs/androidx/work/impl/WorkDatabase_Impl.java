// Stand-in for androidx.work WorkDatabase_Impl (not in this repository): the generated database class.
package androidx.work.impl;

public final class WorkDatabase_Impl extends WorkDatabase {
}
