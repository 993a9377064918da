/*
 * Builds e7_2 instances from a TagRepository. get reads a repository from the stored t_2 holder on
 * every call and constructs a new e7_2, so repeated calls give separate instances. newInstance
 * does the same with a repository the caller already holds.
 */
package tags.compose;

import app.billet.model.TagRepository;

import l00.e_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
@l00.x_2
public final class TagNewViewModelFactory implements l00.h_2<e7_2> {
    public final t_2<TagRepository> repoProvider;

    public TagNewViewModelFactory(t_2<TagRepository> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static TagNewViewModelFactory create(t_2<TagRepository> repoProvider) {
        return new TagNewViewModelFactory(repoProvider);
    }

    public static e7_2 newInstance(TagRepository tagRepository) {
        return new e7_2(tagRepository);
    }

    @Override
    public e7_2 get() {
        TagRepository tagRepository = repoProvider.get();
        return new e7_2(tagRepository);
    }
}
