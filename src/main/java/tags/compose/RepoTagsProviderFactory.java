/*
 * Supplies CardViewModel objects built from a TagRepository. get() reads a repository from the
 * stored source and constructs a new view model on every call; provideInstance does the same with
 * a repository passed in.
 */
package tags.compose;

import l00.e_2;
import l00.t_2;
import l00.w_2;

import app.billet.model.TagRepository;

@e_2
@w_2
@l00.x_2
public final class RepoTagsProviderFactory implements l00.h_2<CardViewModel> {
  public final t_2<TagRepository> repoTagsProvider;

  public RepoTagsProviderFactory(t_2<TagRepository> repoTagsProvider) {
    this.repoTagsProvider = repoTagsProvider;
  }

  public static RepoTagsProviderFactory create(t_2<TagRepository> repoTagsProvider) {
    return new RepoTagsProviderFactory(repoTagsProvider) ;
  }

  public static CardViewModel provideInstance(TagRepository repoTags) {
    return new CardViewModel(repoTags) ;
  }

  @Override
  public CardViewModel get() {
    TagRepository repoTags = repoTagsProvider.get();
    return new CardViewModel(repoTags) ;
  }
}
