package app.net.wallpapers;

import android.util.Log;

import com.caldanex.brirerio.models.editors.EditorsWall;

import java.util.ArrayList;
import java.util.List;

import p.y;

import app.model.ImageUrls;
import app.model.MainWall;

public class EditorsCallback implements p.f_2<List<EditorsWall>> {

    public final EditorsRepository repository;

    public EditorsCallback(EditorsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void a(p.d_2<List<EditorsWall>> call, y<List<EditorsWall>> response) {
        Log.d(EditorsRepository.TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.j().b).toString());

        List<EditorsWall> serverResponse = response.b;
        // A null body is reported as the error text "Response:null". An empty list still reaches
        // onLoaded.
        if (serverResponse != null) {

            List<EditorsWall> list = response.b;
            ArrayList<MainWall> wallpapers = new ArrayList<>();
            for (EditorsWall wall : list) {
                ImageUrls urls = new ImageUrls(wall.getThumbnail(), wall.getImage(), wall.getOriginal());
                wallpapers.add(new MainWall(String.valueOf(wall.getId()), urls, wall.getWidth(), wall.getHeight()));
            }

            repository.listener.onLoaded(wallpapers);

        } else {
            repository.listener.onError("Response:null");
        }
    }

    @Override
    public void b(p.d_2<List<EditorsWall>> call, Throwable t) {
        Log.d(EditorsRepository.TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.j().b).toString());
        repository.listener.onError(t.getMessage());
    }
}
