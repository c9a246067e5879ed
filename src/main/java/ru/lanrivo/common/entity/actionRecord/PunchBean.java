package ru.lanrivo.common.entity.actionRecord;

import androidx.annotation.NonNull;
import kotlin.Metadata;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b", d2 = {"Lru/lanrivo/common/entity/actionRecord/PunchBean;",
        "", "name", "", "icon", "", "(Ljava/lang/String;I)V", "getIcon", "()I", "getName", "()Ljava/lang/String;",
        "lib-common_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public final class PunchBean {
    private final int icon;
    @NonNull
    private final String name;

    public PunchBean(@NonNull String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public final int getIcon() {
        return this.icon;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }
}
