// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks teams of the logged-in account (NimUIKit.startContactSelector). The ids picked come back
 * with RESULT_OK as an ArrayList<String> under RESULT_DATA. Single choice returns on the first
 * tap; multi choice returns on "确定" with up to maxSelectNum teams. The layout is built in code.
 */
public class ContactSelectActivity extends Activity {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    /**
     * Only TEAM exists here. The UIKit's ContactSelectType also has BUDDY and TEAM_MEMBER, and its
     * selector can list those kinds too.
     */
    public enum ContactSelectType {
        TEAM
    }

    public static class Option implements Serializable {
        public String title = "选择群";
        public ContactSelectType type = ContactSelectType.TEAM;
        public boolean multi = true;
        public int maxSelectNum = Integer.MAX_VALUE;
    }

    private final List<Team> teams = new ArrayList<>();
    private ListView listView;
    private Option option;

    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(EXTRA_DATA, option);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        if (option == null) {
            option = new Option();
        }
        teams.addAll(NIMClient.getService(TeamService.class).queryTeamListBlock());
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setText(option.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        TextView empty = new TextView(this);
        empty.setText("暂无群组");
        empty.setPadding(padding, padding, padding, padding);
        empty.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
        root.addView(empty);

        List<String> names = new ArrayList<>();
        for (Team team : teams) {
            names.add(team.getName() != null ? team.getName() : team.getId());
        }
        listView = new ListView(this);
        listView.setChoiceMode(option.multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        listView.setAdapter(new ArrayAdapter<>(this, option.multi ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!option.multi) {
                    ArrayList<String> picked = new ArrayList<>();
                    picked.add(teams.get(position).getId());
                    finishWith(picked);
                } else if (listView.getCheckedItemCount() > option.maxSelectNum) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(ContactSelectActivity.this, "最多选择" + option.maxSelectNum + "个", Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        if (option.multi) {
            Button confirm = new Button(this);
            confirm.setText("确定");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> picked = new ArrayList<>();
                    for (int i = 0; i < teams.size(); i++) {
                        if (listView.isItemChecked(i)) {
                            picked.add(teams.get(i).getId());
                        }
                    }
                    finishWith(picked);
                }
            });
            root.addView(confirm);
        }
        setContentView(root);
    }

    private void finishWith(ArrayList<String> picked) {
        Intent data = new Intent();
        data.putStringArrayListExtra(RESULT_DATA, picked);
        setResult(RESULT_OK, data);
        finish();
    }
}
