<h2>Tháng 1</h2>
