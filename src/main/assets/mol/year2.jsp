<h2>Số chủ đạo 2</h2>
